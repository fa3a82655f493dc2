/*
 * Drives the install-promotion page for one keyboard package. When it starts, it picks a logo and
 * a description from the package name, gives the view one shared click listener and an install
 * listener, and hides the view's apply and add-to controls. Pause and resume are passed on to the
 * view, and each resume also posts a ResumeTask to the app's worker handler. When the page is
 * destroyed, it schedules an install reminder while the package is still missing.
 * buildInstallStats records the package through InstallTracker and returns click analytics counted
 * in shared preferences.
 */
package app.install.promo;

import android.content.Context;
import android.content.SharedPreferences;

import app.compat.resources.keyboard.names.PackageNames;
import common.theme.stats.EventReporter.AnalyticsParams;
import app.resources.base.install.presenter.InstallPresenter;
import app.resources.util.InstallTracker;
import app.resources.util.PrefsProvider;
import app.resources.util.RatingNavigator;

import com.ikeyboard.emoji.scary.halloween.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.service.KeyboardInstallNotificationService;
import com.bralerix.plugin.view.PromotionView;

public class PromotionInstallPresenter implements InstallPresenter {
    private PromotionView promotionView;
    Context context;
    String pkgName;

    public PromotionInstallPresenter(PromotionView promotionView, Context context, String pkgName) {
        this.promotionView = promotionView;
        this.context = context;
        this.pkgName = pkgName;
    }

    @Override
    public void onCreate() {
        int resId;
        String description;
        // There are three cases: the primary or alternate package gets the plain logo and theme
        // text, the secondary package gets its own logo and theme text, and any other name gets
        // the pro logo and emoji text. A null pkgName makes both equals checks false, so it also
        // falls to the pro/emoji case.
        if (!PackageNames.PRIMARY_KEYBOARD.equals(pkgName) && !PackageNames.PRIMARY_KEYBOARD_ALT.equals(pkgName)) {
            if (PackageNames.SECONDARY_KEYBOARD.equals(pkgName)) {
                resId = R.drawable.ic_logo_ikey;
                description = context.getString(R.string.splash_install_theme_description_theme_ikey);
            } else {
                resId = R.drawable.ic_logo_pro;
                description = context.getString(R.string.splash_install_theme_description_emoji);
            }
        } else {
            resId = R.drawable.ic_logo_kika_without_word;
            description = context.getString(R.string.splash_install_theme_description_theme);
        }

        promotionView.setRoundImageResource(resId);
        promotionView.setInstallDescription(description);
        // The same listener object handles clicks on the whole view and clicks on a page.
        InstallClickListener clickListener = new InstallClickListener(this);
        this.promotionView.setOnClickListener(clickListener);
        this.promotionView.setOnPageClickListener(clickListener);
        this.promotionView.setOnInstallListener(new InstallResultListener(this));
        this.promotionView.setApplyViewVisibility(false);
        this.promotionView.setAddToViewVisibility(false);
    }

    @Override
    public void onDestroy() {
        // This check runs on every destroy, so leaving the page again schedules another reminder
        // for as long as the package stays uninstalled.
        if (!RatingNavigator.isPackageInstalled(this.context, this.pkgName)) {
            KeyboardInstallNotificationService.scheduleReminder();
        }

    }

    @Override
    public void onPause() {
        promotionView.pause();
    }

    @Override
    public void onResume() {
        promotionView.resume();
        App.getWorkerHandler().post(new ResumeTask(this));
    }

    final AnalyticsParams buildInstallStats() {
        InstallTracker.record(pkgName, context);
        AnalyticsParams params = new AnalyticsParams();
        SharedPreferences preferences = PrefsProvider.getPreferences(App.getAppContext());
        // Both counters default to 0 when the key is absent. This method only reads
        // install_page_count and never writes it.
        int count = preferences.getInt("install_page_count", 0);
        int clickCount = preferences.getInt("install_page_click_install_count", 0);
        // The click counter is incremented before it is reported, so the first click sends "1" and
        // stores 1.
        ++clickCount;
        params.put("splash_install_resume_count", "" + count);
        params.put("splash_install_click_count", "" + clickCount);
        params.put("click_tab", promotionView.getCurrentTabName());
        // apply() writes asynchronously, so a read that follows at once may still see the old
        // count.
        preferences.edit().putInt("install_page_click_install_count", clickCount).apply();
        return params;
    }
}
