package app.ads.admob;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Attaches the ad to its wrapper once the asset views are registered (see AdmobAdHelper.wrapAdView).
 */
class ContentAdPoster implements Runnable {
    final NativeContentAdView view;
    final Object ad;

    ContentAdPoster(NativeContentAdView view, Object ad) {
        this.view = view;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The ad is stored as Object, so an ad of the wrong type fails only here, when run.
        this.view.setNativeAd((NativeAd) this.ad);
    }
}
