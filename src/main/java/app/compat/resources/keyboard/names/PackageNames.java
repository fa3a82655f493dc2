package app.compat.resources.keyboard.names;

/**
 * Package names of the keyboards a theme can be applied to.
 */
public final class PackageNames {
    public static final String PRIMARY_KEYBOARD = "com.example.keyboard.primary";
    public static final String PRIMARY_KEYBOARD_ALT = "com.example.keyboard.primary.pro";
    public static final String SECONDARY_KEYBOARD = "com.example.keyboard.secondary";
    /**
     * This is the fallback when no EXTRA_PKGNAME is given; changing it changes which store page
     * opens.
     */
    public static final String DEFAULT_KEYBOARD = PRIMARY_KEYBOARD;

    private PackageNames() {
    }
}
