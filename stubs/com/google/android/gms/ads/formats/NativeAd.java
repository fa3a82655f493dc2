// Stand-in for the Google Mobile Ads class of this name: not the real SDK, only what app.ads.admob calls.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Base of the two native ad kinds, holding the assets they share; destroy() only marks the ad. */
public abstract class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private boolean destroyed;

    NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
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

    public void destroy() {
        destroyed = true;
    }

    /**
     * The real SDK has no such method.
     */
    public boolean isDestroyed() {
        return destroyed;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
