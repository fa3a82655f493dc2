/*
 * Hands out the private "theme_prefs" file, so values written by one class, such as
 * InstallTracker's install click, are read by others.
 */
package app.resources.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file.
 */
public final class PrefsProvider {
    private PrefsProvider() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
    }
}
