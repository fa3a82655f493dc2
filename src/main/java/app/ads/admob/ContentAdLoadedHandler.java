package app.ads.admob;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Keeps a loaded content ad as the helper's one ad, then tells the callback.
 */
class ContentAdLoadedHandler implements NativeContentAd.OnContentAdLoadedListener {
    final AdmobAdHelper helper;
    final AdLoadCallback callback;

    ContentAdLoadedHandler(AdmobAdHelper helper, AdLoadCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        // This overwrites the helper's previous ad of either type without destroying it. It is set
        // before notifying, so the callback sees it.
        this.helper.nativeAd = ad;
        this.callback.onAdLoaded();
    }
}
