package app.rating;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the dialog on key up and logs it as closed. Consuming the up event keeps the dialog
 * from also cancelling itself, so the close is logged once.
 */
class RatingKeyListener implements DialogInterface.OnKeyListener {
    final RatingDialog dialog;

    RatingKeyListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only back's up event is handled; everything else, including back's down event, passes on
        // unchanged.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dialog.dismiss();
        this.dialog.trackDismiss();
        return true;
    }
}
