/*
 * Reads and writes boolean flags in the shared preferences PrefsProvider returns. putBoolean uses
 * apply(), so it returns before the value reaches disk, though later reads in the same process
 * already see it.
 */
package support.data.local.prefs;

import android.content.Context;

import app.resources.util.PrefsProvider;

/**
 * Boolean flags in PrefsProvider's file.
 */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PrefsProvider.getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefsProvider.getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
