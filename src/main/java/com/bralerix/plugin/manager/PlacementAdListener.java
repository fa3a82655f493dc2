/*
 * Adapts NativeAdManager's listener to an ActionCallback: a loaded ad becomes onAdLoaded without
 * the ad object, and a failure passes its message on unchanged.
 */
package com.bralerix.plugin.manager;

import app.ads.admob.ActionCallback;
import app.ads.admob.NativeAdManager;

/**
 * Hands NativeAdManager's answer for a placement on to ActionManager's caller.
 */
class PlacementAdListener implements NativeAdManager.NativeAdListener {
    /**
     * Never null: ActionManager.load wraps only a present callback.
     */
    final ActionCallback callback;

    PlacementAdListener(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Object ad) {
        this.callback.onAdLoaded();
    }

    @Override
    public void onAdFailed(String message) {
        this.callback.onAdFailed(message);
    }
}
