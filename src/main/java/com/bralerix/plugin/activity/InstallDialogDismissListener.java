package com.bralerix.plugin.activity;

import android.content.DialogInterface;

/**
 * Logs the install dialog as dismissed. An earlier reason wins, because dismissInstallDialog drops
 * the dialog reference after its first call.
 */
class InstallDialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    InstallDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This also runs after a cancel or install_click; it logs "dismiss" only when no reason
        // was logged before.
        this.activity.dismissInstallDialog("dismiss");
    }
}
