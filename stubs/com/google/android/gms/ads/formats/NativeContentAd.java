// Stand-in for the Google Mobile Ads class of this name: not the real SDK, only what app.ads.admob calls.
package com.google.android.gms.ads.formats;

/** A native content ad holding the assets it is built with. */
public class NativeContentAd extends NativeAd {
    private final NativeAd.Image logo;

    /**
     * The real SDK class is abstract.
     */
    public NativeContentAd(String headline, String body, String callToAction, NativeAd.Image logo) {
        super(headline, body, callToAction);
        this.logo = logo;
    }

    public NativeAd.Image getLogo() {
        return logo;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
