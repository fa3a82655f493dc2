package com.bralerix.plugin.activity;

import android.view.View;

/**
 * Apply button of the promotion view: opens the install dialog.
 */
class PromotionApplyListener implements View.OnClickListener {
    final MainActivity activity;

    PromotionApplyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This only opens the dialog; the store is opened from the dialog's install button.
        this.activity.showInstallDialog();
    }
}
