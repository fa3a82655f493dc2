// Stand-in for the Google Mobile Ads class of this name: not the real SDK, only what app.ads.admob calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Answers each load on the main looper: a served ad to its format listener, else no-fill. */
public class AdLoader {
    /**
     * Ads queued by serve wait here; the real SDK has no such queue.
     */
    private static final Queue<NativeAd> served = new ConcurrentLinkedQueue<>();
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    // Test hook: the next loadAd delivers this ad.
    public static void serve(NativeAd ad) {
        served.add(ad);
    }

    public void loadAd(AdRequest request) {
        // Each load takes at most one queued ad and gives no-fill when none is queued, where the
        // real SDK requests one for the ad unit.
        new Handler(Looper.getMainLooper()).post(new Answer(builder, served.poll()));
    }

    /** Delivers one load's outcome to the builder's listeners. */
    static class Answer implements Runnable {
        final Builder builder;
        final NativeAd ad;

        Answer(Builder builder, NativeAd ad) {
            this.builder = builder;
            this.ad = ad;
        }

        @Override
        public void run() {
            if (ad instanceof NativeAppInstallAd && builder.appInstallListener != null) {
                builder.appInstallListener.onAppInstallAdLoaded((NativeAppInstallAd) ad);
            } else if (ad instanceof NativeContentAd && builder.contentListener != null) {
                builder.contentListener.onContentAdLoaded((NativeContentAd) ad);
            } else if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    }

    public static class Builder {
        NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        NativeContentAd.OnContentAdLoadedListener contentListener;
        AdListener adListener;

        /**
         * Context and ad unit id are ignored here.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * Options are dropped here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
