package app.compat.resources;

/**
 * Install status of the keyboards: 1 none installed, 2 installed but not the default input method,
 * 4 installed and the default input method.
 */
public class InstallState {
    private final int status;

    InstallState(int status) {
        // The value is not checked; InstallManager passes only 1, 2 or 4.
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
