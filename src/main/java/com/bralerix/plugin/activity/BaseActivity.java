package com.bralerix.plugin.activity;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Base of the main page: on each resume it reports whether the sticker app (WhatsApp) is installed,
 * so subclasses can show or hide their add-to control.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, since WhatsApp can be installed or removed while the
        // page is in the background.
        try {
            getPackageManager().getPackageInfo("com.whatsapp", 0);
            onAddToShown();
        } catch (PackageManager.NameNotFoundException e) {
            onAddToHidden();
        }
    }

    protected void onAddToShown() {
    }

    protected void onAddToHidden() {
    }
}
