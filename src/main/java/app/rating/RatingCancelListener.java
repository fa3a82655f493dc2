package app.rating;

import android.content.DialogInterface;

/**
 * A cancelled rating dialog is logged like a closed one.
 */
class RatingCancelListener implements DialogInterface.OnCancelListener {
    final RatingDialog dialog;

    RatingCancelListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only cancels that don't come from the back key, such as an outside touch, reach here,
        // since RatingKeyListener consumes back.
        this.dialog.trackDismiss();
    }
}
