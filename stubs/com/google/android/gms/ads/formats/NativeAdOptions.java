// Stand-in for the Google Mobile Ads class of this name: not the real SDK, only what app.ads.admob calls.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Native ad options; the stand-in keeps nothing. */
public class NativeAdOptions {
    public static class Builder {
        public Builder setRequestMultipleImages(boolean multiple) {
            return this;
        }

        public Builder setVideoOptions(VideoOptions options) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
