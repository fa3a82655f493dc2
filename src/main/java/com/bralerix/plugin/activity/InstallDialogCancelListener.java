package com.bralerix.plugin.activity;

import android.content.DialogInterface;

/**
 * Logs the install dialog as cancelled (back key or outside touch).
 */
class InstallDialogCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    InstallDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling also dismisses the dialog, and that later "dismiss" reason is then ignored.
        this.activity.dismissInstallDialog("cancel");
    }
}
