package app.install.promo;

import android.view.View;

import common.core.analytics.Analytics;

/**
 * A click on the promotion view or one of its pages: logged, recorded and sent to the store.
 */
class InstallClickListener implements View.OnClickListener {
    final PromotionInstallPresenter presenter;

    InstallClickListener(PromotionInstallPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This shares the event category with the install button; only the page_click action tells the
     * two apart.
     */
    @Override
    public void onClick(View v) {
        // buildInstallStats also records the click and opens the store, so it runs once a click.
        Analytics.logEvent(presenter.context, "splash_install", "page_click", presenter.buildInstallStats());
    }
}
