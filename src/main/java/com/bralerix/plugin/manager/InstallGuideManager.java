package com.bralerix.plugin.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.compat.resources.InstallManager;

import com.bralerix.plugin.service.KeyboardInstallNotificationService;
import com.ikeyboard.emoji.scary.halloween.R;

import support.data.local.prefs.PrefsUtil;

/**
 * The install guide: whether it is due, whether it was shown (persisted), and the install dialog.
 */
public class InstallGuideManager {
    private static final String KEY_SHOWN = "install_guide_shown";
    private static final InstallGuideManager INSTANCE = new InstallGuideManager();

    private InstallGuideManager() {
    }

    public static InstallGuideManager getInstance() {
        return INSTANCE;
    }

    /**
     * Due while no keyboard is installed and the guide has not been shown yet.
     */
    public boolean shouldShow(Context context) {
        // This reads the same flag as isDialogShown, so after markShown it stays false until
        // clearHistory.
        return InstallManager.getInstance().getState(context).getStatus() == 1 && !PrefsUtil.getBoolean(context, KEY_SHOWN, false);
    }

    public boolean isDialogShown() {
        return PrefsUtil.getBoolean(App.getAppContext(), KEY_SHOWN, false);
    }

    /**
     * createDialog does not call this, so the guide counts as shown only once a caller marks it.
     */
    public void markShown(Context context) {
        PrefsUtil.putBoolean(context, KEY_SHOWN, true);
    }

    public void clearHistory(Context context) {
        // Resetting the flag lets shouldShow become due again.
        PrefsUtil.putBoolean(context, KEY_SHOWN, false);
    }

    /**
     * Builds and shows the install dialog: the message, an install button and a close icon that
     * dismisses it. The close, show, dismiss and cancel listeners are optional.
     */
    public Dialog createDialog(Activity activity, View.OnClickListener installListener, View.OnClickListener closeListener,
                               DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener,
                               DialogInterface.OnCancelListener cancelListener, int messageRes) {
        Dialog dialog = new Dialog(activity);
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated without a parent, so its root layout params are dropped and the
        // dialog's window sizes it.
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_install_guide, null);
        ((TextView) layout.findViewById(R.id.guide_message)).setText(messageRes);
        // The install button does not dismiss the dialog; if it should close, its listener must do
        // that.
        layout.findViewById(R.id.guide_install).setOnClickListener(installListener);
        layout.findViewById(R.id.guide_close).setOnClickListener(new GuideCloseListener(dialog, closeListener));
        dialog.setContentView(layout);
        if (showListener != null) {
            dialog.setOnShowListener(showListener);
        }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        // Listeners are set before show, so the show listener hears this show.
        dialog.show();
        return dialog;
    }

    public void cancelReminder(Context context) {
        KeyboardInstallNotificationService.cancelReminder(context);
    }
}
