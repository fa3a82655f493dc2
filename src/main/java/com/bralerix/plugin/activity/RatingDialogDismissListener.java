package com.bralerix.plugin.activity;

import android.content.DialogInterface;

/**
 * When the rating prompt closes, lets onResume restart the page content and schedules the
 * promotion view again.
 */
class RatingDialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    RatingDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared whatever closed the dialog.
        this.activity.ratingShown = false;
        // The promotion view may not exist yet; in that case nothing is rescheduled.
        if (this.activity.promotionView != null) {
            this.activity.promotionView.scheduleDelayedShow();
        }
    }
}
