package app.ads.admob;

/**
 * Told when an ad is loaded, fails to load, or its full-screen page closes.
 */
public interface ActionCallback {
    void onAdLoaded();

    /**
     * reason is a readable message, such as "error 3" from BrandAdListener.
     */
    void onAdFailed(String reason);

    void onAdClosed();
}
