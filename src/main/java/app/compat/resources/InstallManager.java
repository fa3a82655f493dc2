package app.compat.resources;

import android.content.Context;
import android.provider.Settings;

import app.compat.resources.keyboard.names.PackageNames;
import app.resources.util.RatingNavigator;

/**
 * Reads whether a keyboard of PackageNames is installed and whether it is the default input method.
 */
public class InstallManager {
    private static final InstallManager INSTANCE = new InstallManager();
    private static final String[] KEYBOARDS = {
            PackageNames.PRIMARY_KEYBOARD, PackageNames.PRIMARY_KEYBOARD_ALT, PackageNames.SECONDARY_KEYBOARD};

    private InstallManager() {
    }

    public static InstallManager getInstance() {
        return INSTANCE;
    }

    public InstallState getState(Context context) {
        // The setting reads "package/.Service"; only the package part is compared.
        String ime = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // A null setting, with no default input method, compares as "" and matches no keyboard.
        String imePackage = ime == null ? "" : ime.split("/")[0];
        int status = 1;
        // Status 4 returns at the first installed keyboard that is the default. Otherwise the
        // status ends as 2 if any keyboard is installed, else 1.
        for (String pkg : KEYBOARDS) {
            if (RatingNavigator.isPackageInstalled(context, pkg)) {
                if (pkg.equals(imePackage)) {
                    return new InstallState(4);
                }
                // For example: primary installed but not default, and secondary installed and
                // default, gives 4.
                status = 2;
            }
        }
        return new InstallState(status);
    }
}
