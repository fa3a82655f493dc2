package app.plugin.main.install;

import app.resources.base.install.presenter.InstallPresenter;

/**
 * Stands in when there is no activity to build a page for; does nothing.
 */
public class EmptyInstallPresenter implements InstallPresenter {
    /**
     * Every lifecycle call is a no-op, so hosts need no null checks.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}
