package com.bralerix.plugin.activity;

import android.text.TextUtils;
import android.view.View;

import app.compat.resources.keyboard.names.PackageNames;
import app.resources.util.RatingNavigator;

/**
 * Install button of the install dialog: opens the store page of the keyboard this page was opened
 * for (EXTRA_PKGNAME, else the default keyboard), then closes the dialog.
 */
class InstallDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    InstallDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String packageName = this.activity.getIntent().getStringExtra("EXTRA_PKGNAME");
        // An empty extra counts the same as a missing one.
        if (TextUtils.isEmpty(packageName)) {
            packageName = PackageNames.DEFAULT_KEYBOARD;
        }
        // The store opens first. "install_click" is then logged before the dismiss listener runs,
        // so its "dismiss" reason is ignored.
        RatingNavigator.openStore(this.activity, packageName, "main_install_dialog");
        this.activity.dismissInstallDialog("install_click");
    }
}
