package app.resources.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Package checks and store pages.
 */
public final class RatingNavigator {
    private RatingNavigator() {
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            // Flags are 0 because only existence matters.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store app's page of pkg, with source as the referrer; the web store page when no
     * store app answers. Starts a new task, so any Context will do.
     */
    public static void openStore(Context context, String pkg, String source) {
        // pkg is inserted as given, while source is percent-encoded inside the referrer. For
        // example, source "a b" gives referrer=utm_source%3Da%20b.
        String query = "details?id=" + pkg + "&referrer=utm_source%3D" + Uri.encode(source);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This uses the same query on the web store. The retry is outside the try, so its
            // ActivityNotFoundException reaches the caller.
            intent.setData(Uri.parse("https://play.google.com/store/apps/" + query));
            context.startActivity(intent);
        }
    }
}
