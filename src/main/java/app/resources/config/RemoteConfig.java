package app.resources.config;

import android.content.Context;

/**
 * Config values. There is no fetch client: a value stored in the "remote_config" preferences wins,
 * else the string resource of the same name (res/values/config.xml), else "".
 */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static String getString(Context context, String key) {
        // A stored empty string still wins over the resource; only a missing key falls through.
        String value = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).getString(key, null);
        if (value != null) {
            return value;
        }
        // getIdentifier returns 0 when no such resource exists.
        int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : "";
    }
}
