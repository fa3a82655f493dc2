package app.ads.admob;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Stores a loaded app-install ad under its position, replacing any earlier one, and tells the
 * listener when there is one.
 */
class NativeAppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final NativeAdManager manager;
    final String position;
    final NativeAdManager.NativeAdListener callback;

    NativeAppInstallAdLoadedListener(NativeAdManager manager, String position, NativeAdManager.NativeAdListener callback) {
        this.manager = manager;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        // The map is static and shared by all managers. An older ad under this position is
        // replaced without being destroyed.
        NativeAdManager.nativeAds.put(this.position, ad);
        if (this.callback != null) {
            this.callback.onAdLoaded(ad);
        }
    }
}
