package common.theme.app;

/**
 * Feature switches for ads, keep-alive, the native theme ad and local push.
 */
public final class AdConfig {
    public static boolean adsEnabled = true;
    public static boolean admobEnabled = true;
    /**
     * keepAliveEnabled and keepAliveDisabled are separate fields; nothing here keeps them
     * opposite.
     */
    public static boolean keepAliveEnabled = true;
    public static boolean keepAliveDisabled = false;
    public static boolean nativeThemeEnabled = false;
    public static boolean localPushEnabled = true;

    private AdConfig() {
    }
}
