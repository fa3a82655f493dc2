package com.bralerix.plugin.activity;

import app.ads.admob.ActionCallback;

/**
 * Theme-apply ad: once it is closed, or could not be shown, the theme is reset.
 */
class NativeThemeApplyListener implements ActionCallback {
    final MainActivity activity;

    NativeThemeApplyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String reason) {
        // A failure resets the theme too, so the reset happens whether or not the ad shows.
        this.activity.resetTheme();
    }

    @Override
    public void onAdClosed() {
        this.activity.resetTheme();
    }
}
