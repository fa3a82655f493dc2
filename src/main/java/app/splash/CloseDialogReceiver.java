package app.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a close-system-dialogs broadcast the splash counts as finished, so a later launchMain does
 * nothing.
 */
class CloseDialogReceiver extends BroadcastReceiver {
    final SplashFragment fragment;

    CloseDialogReceiver(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing here resets the flag, so once set the splash stays finished.
        fragment.finished = true;
    }
}
