package app.resources.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the rating prompt may show: rating leads to the store, so it needs the network.
 */
public final class RatingPolicy {
    private RatingPolicy() {
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network still connecting also
        // counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean canRate(Context context) {
        return isNetworkConnected(context);
    }
}
