// Stand-in for the Google Mobile Ads class of this name: not the real SDK, only what app.ads.admob calls.
package com.google.android.gms.ads.formats;

/** A native content ad holding the assets it is built with. */
public class NativeContentAd extends NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final NativeAd.Image logo;

    public NativeContentAd(String headline, String body, String callToAction, NativeAd.Image logo) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.logo = logo;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getLogo() {
        return logo;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
