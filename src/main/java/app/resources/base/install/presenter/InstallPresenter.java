package app.resources.base.install.presenter;

/**
 * An install page's logic, driven by its host's lifecycle.
 */
public interface InstallPresenter {
    /**
     * Each method mirrors the host's callback of the same name.
     */
    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
