/*
 * Ends the interstitial page on click; because it finishes, onDestroy destroys a placement ad and
 * reports the close.
 */
package com.bralerix.plugin.activity;

import android.view.View;

/**
 * The close control of the full-screen ad.
 */
class AdCloseListener implements View.OnClickListener {
    final AdmobInterstitialActivity activity;

    AdCloseListener(AdmobInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
