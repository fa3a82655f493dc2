// Stand-in for the Google Mobile Ads class of this name: not the real SDK, only what app.ads.admob calls.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Base of the two native ad kinds; destroy() only marks the ad. */
public abstract class NativeAd {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
