package app.resources.util;

import android.content.Context;

/**
 * Records an install click (package and time) and sends the user to that package's store page.
 */
public final class InstallTracker {
    private InstallTracker() {
    }

    public static void record(String pkg, Context context) {
        // The values are saved with apply(), so the write is asynchronous and the store opens
        // without waiting for it.
        PrefsProvider.getPreferences(context).edit()
                .putString("install_click_pkg", pkg)
                .putLong("install_click_time", System.currentTimeMillis())
                .apply();
        RatingNavigator.openStore(context, pkg, "install_page");
    }
}
