package app.ads.admob;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stores a loaded content ad under its position, replacing any earlier one, and tells the listener
 * when there is one.
 */
class NativeContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    final NativeAdManager manager;
    final String position;
    final NativeAdManager.NativeAdListener callback;

    NativeContentAdLoadedListener(NativeAdManager manager, String position, NativeAdManager.NativeAdListener callback) {
        this.manager = manager;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        // The ad is stored before notifying, so the listener can already fetch it by position. An
        // earlier ad there is dropped without being destroyed.
        NativeAdManager.nativeAds.put(this.position, ad);
        if (this.callback != null) {
            this.callback.onAdLoaded(ad);
        }
    }
}
