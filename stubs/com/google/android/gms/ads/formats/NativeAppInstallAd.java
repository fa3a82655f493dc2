// Stand-in for the Google Mobile Ads class of this name: not the real SDK, only what app.ads.admob calls.
package com.google.android.gms.ads.formats;

/** A native app-install ad holding the assets it is built with. */
public class NativeAppInstallAd extends NativeAd {
    private final NativeAd.Image icon;

    /**
     * The real SDK class is abstract.
     */
    public NativeAppInstallAd(String headline, String body, String callToAction, NativeAd.Image icon) {
        super(headline, body, callToAction);
        this.icon = icon;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
