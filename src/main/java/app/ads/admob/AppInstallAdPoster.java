package app.ads.admob;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

/**
 * Attaches the ad to its wrapper once the asset views are registered (see AdmobAdHelper.wrapAdView).
 */
class AppInstallAdPoster implements Runnable {
    final NativeAppInstallAdView view;
    final Object ad;

    AppInstallAdPoster(NativeAppInstallAdView view, Object ad) {
        this.view = view;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The ad is held as Object, so an ad of the wrong type fails the cast only here, when run.
        this.view.setNativeAd((NativeAd) this.ad);
    }
}
