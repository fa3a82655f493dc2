package app.ads.admob;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Keeps a loaded app-install ad as the helper's one ad, then tells the callback.
 */
class AppInstallAdLoadedHandler implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AdmobAdHelper helper;
    final AdLoadCallback callback;

    AppInstallAdLoadedHandler(AdmobAdHelper helper, AdLoadCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        // This replaces any earlier ad without destroying it. The field is set before the
        // callback, so the callback can already read it.
        this.helper.nativeAd = ad;
        this.callback.onAdLoaded();
    }
}
