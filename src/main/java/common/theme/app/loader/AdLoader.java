package common.theme.app.loader;

import android.app.Activity;

/**
 * A page's handle on one placement's ad (see AdManagerFactory).
 */
public interface AdLoader {
    /**
     * Callers compare these exact numbers, e.g. 142 for LOADING.
     */
    int LOADING = 142;
    int LOADED = 144;
    int STOPPED = 146;

    /**
     * The first call starts loading; each call returns LOADING, LOADED, or STOPPED after stop() or
     * a failure.
     */
    int requestStatus(Activity activity);

    void stop();
}
