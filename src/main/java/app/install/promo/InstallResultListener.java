package app.install.promo;

import android.view.View;

import common.core.analytics.Analytics;

/**
 * A click on the install button: logged, recorded and sent to the store.
 */
class InstallResultListener implements View.OnClickListener {
    final PromotionInstallPresenter presenter;

    InstallResultListener(PromotionInstallPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This uses the same category and stats as page clicks; only the install_click action marks
     * the button.
     */
    @Override
    public void onClick(View v) {
        // buildInstallStats also records the click and opens the store, so it runs once a click.
        Analytics.logEvent(presenter.context, "splash_install", "install_click", presenter.buildInstallStats());
    }
}
