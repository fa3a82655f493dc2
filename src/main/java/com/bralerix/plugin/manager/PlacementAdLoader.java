package com.bralerix.plugin.manager;

import android.app.Activity;

import app.ads.admob.ActionCallback;
import app.ads.admob.ActionType;
import common.theme.app.loader.AdLoader;

/**
 * Loads one placement's ad through ActionManager on the first request and reports how that went.
 */
class PlacementAdLoader implements AdLoader, ActionCallback {
    final ActionType type;
    /**
     * 0 before the first request, then LOADING, LOADED or STOPPED.
     */
    private int status;

    PlacementAdLoader(ActionType type) {
        this.type = type;
    }

    @Override
    public int requestStatus(Activity activity) {
        // Only the first request loads, and later polls just report the status, so a failed or
        // stopped loader never retries.
        if (status == 0) {
            status = LOADING;
            ActionManager.getInstance().load(type.ordinal(), this);
        }
        return status;
    }

    @Override
    public void stop() {
        status = STOPPED;
    }

    @Override
    public void onAdLoaded() {
        // A load that finishes after stop() or a failure leaves the status STOPPED.
        if (status == LOADING) {
            status = LOADED;
        }
    }

    @Override
    public void onAdFailed(String reason) {
        // A failure stops this loader for good.
        status = STOPPED;
    }

    @Override
    public void onAdClosed() {
    }
}
