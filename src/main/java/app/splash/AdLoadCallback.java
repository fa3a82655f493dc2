package app.splash;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Turns the splash ad's outcome into the local broadcasts that SplashFragment's AdStatusReceiver
 * listens for.
 */
class AdLoadCallback extends app.ads.admob.AdLoadCallback {
    /**
     * onAdClosed keeps the parent's no-op, so closing the ad sends no broadcast.
     */
    final SplashFragment fragment;

    AdLoadCallback(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        send("ad_loaded");
    }

    @Override
    public void onAdFailed(String reason) {
        // The reason is dropped; the receiver only learns that loading failed.
        send("ad_failed_to_load");
    }

    /**
     * A fragment without context has already unregistered its receiver, so nothing is sent.
     */
    private void send(String action) {
        Context context = fragment.getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
        }
    }
}
