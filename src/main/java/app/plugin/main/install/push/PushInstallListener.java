/*
 * Turns an install click on the push page into an analytics event carrying the presenter's package
 * and source, then opens that package's store page.
 */
package app.plugin.main.install.push;

import android.view.View;

import app.resources.util.RatingNavigator;
import common.core.analytics.Analytics;
import common.theme.stats.EventReporter.AnalyticsParams;

/**
 * Logs the push page's install click and opens the item's store page.
 */
class PushInstallListener implements View.OnClickListener {
    final PushInstallPresenter presenter;

    PushInstallListener(PushInstallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        AnalyticsParams params = new AnalyticsParams();
        // pkgName is read at click time; onCreate sets it to the first item's package before
        // attaching this listener.
        params.put("pkgName", presenter.pkgName);
        params.put("source", presenter.source);
        Analytics.logEvent(presenter.context, "push_install", "install_click", params);
        RatingNavigator.openStore(presenter.context, presenter.pkgName, presenter.source);
    }
}
