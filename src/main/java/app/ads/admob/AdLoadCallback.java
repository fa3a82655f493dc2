package app.ads.admob;

/**
 * A callback that does nothing; AdmobAdHelper uses it when none is given, and callers extend it.
 */
public class AdLoadCallback implements ActionCallback {
    public AdLoadCallback() {
    }

    /**
     * Subclasses override only the events they need; the rest stay no-ops.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String reason) {
    }

    @Override
    public void onAdClosed() {
    }
}
