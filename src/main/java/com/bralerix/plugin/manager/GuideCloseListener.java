package com.bralerix.plugin.manager;

import android.app.Dialog;
import android.view.View;

/**
 * The install dialog's close icon: dismisses the dialog, then tells the optional close listener.
 */
class GuideCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    GuideCloseListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed even when no close listener was given.
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
