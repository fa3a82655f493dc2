package app.resources.util;

import android.view.View;

import a.i.a.h;

/**
 * Sets page backgrounds.
 */
public final class BackgroundLoader {
    private BackgroundLoader() {
    }

    public static void load(h fragment, int resId, View view) {
        view.setBackgroundResource(resId);
    }
}
