/*
 * Reports a placement's failed native ad request to its listener as one message carrying the
 * position, the ad unit id and the error code. Only the position, listener and unit id are stored
 * from the constructor's arguments.
 */
package app.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Tells the placement's listener, when there is one, that its request failed.
 */
class NativeAdLoadListener extends AdListener {
    final NativeAdManager manager;
    final String position;
    final NativeAdManager.NativeAdListener callback;
    final String adUnitId;

    NativeAdLoadListener(NativeAdManager manager, String position, NativeAdManager.NativeAdListener callback, boolean isDebug, Context context, String adPosition, String adUnitId) {
        this.manager = manager;
        this.position = position;
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (this.callback != null) {
            // For position Ins_splash, unit id u and error 3 the message reads "Ins_splash (u)
            // failed to load, error 3".
            this.callback.onAdFailed(this.position + " (" + this.adUnitId + ") failed to load, error " + errorCode);
        }
    }
}
