/*
 * Static helper that applies a drawable resource id as the given view's background.
 */
package app.resources.util;

import android.app.Fragment;
import android.view.View;

/**
 * Sets page backgrounds.
 */
public final class BackgroundLoader {
    private BackgroundLoader() {
    }

    public static void load(Fragment fragment, int resId, View view) {
        view.setBackgroundResource(resId);
    }
}
