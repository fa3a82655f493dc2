/*
 * Hosts the main screen, showing either a push install view for a SmartCross launch intent or a
 * promotion view. On each resume it decides whether to show a pending ad, a loaded ad, the splash
 * screen or nothing. handleIntent runs on create and on each new intent and sets the adShowing and
 * adCheckPending flags that onResume consumes. A loader from loadAdStatus that is LOADING or
 * LOADED makes onResume skip its ad handling, and onPostResume then stops it. Request 102 with
 * result 2 offers the rating dialog, which, once shown, stops later push and promotion resumes.
 */
package com.bralerix.plugin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import common.core.analytics.Analytics;
import app.compat.resources.InstallManager;
import app.compat.resources.InstallState;
import app.compat.resources.keyboard.names.PackageNames;
import common.theme.app.AdConfig;
import app.ads.admob.ActionType;
import common.theme.app.loader.AdLoader;
import app.plugin.main.install.push.PushInstallPresenter;
import app.rating.RatingDialog;
import common.theme.stats.EventReporter.AnalyticsParams;

import com.ikeyboard.emoji.scary.halloween.R;
import com.bralerix.plugin.keeplive.GuardService;
import com.bralerix.plugin.manager.ActionManager;
import com.bralerix.plugin.manager.AdManagerFactory;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.GsonHolder;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.service.ActiveNotificationService;
import com.bralerix.plugin.view.PromotionView;
import com.bralerix.plugin.view.PushView;
import com.bralerix.plugin.view.listener.PromotionListener;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import support.data.local.prefs.PrefsUtil;

import java.lang.ref.WeakReference;

@PageAnnotations.PageTag("page_main")
public class MainActivity extends BaseActivity implements PromotionListener {
    /**
     * Created only by the first SmartCross intent; later ones keep this instance.
     */
    private PushInstallPresenter pushPresenter;
    /**
     * Held weakly; dismissInstallDialog sets it back to null.
     */
    private WeakReference<Dialog> installDialog = null;
    /**
     * Armed by checkAdState; onResume's first branch acts on it.
     */
    private boolean adCheckPending = false;
    private int adStatus;
    private AdLoader adLoader;
    /**
     * Set when something is already on screen, such as the rating dialog or the intent's showAlert
     * flag; the next onResume then shows no loaded ad and resets it.
     */
    private boolean adShowing = false;
    /**
     * Set once the rating dialog is shown; while true, onResume resumes neither the push presenter
     * nor the promotion view.
     */
    boolean ratingShown = false;
    PromotionView promotionView;

    /**
     * Returns true only when this call creates the push presenter, which tells onCreate to skip
     * the promotion view; a null intent returns false. A SmartCross intent copies showAlert into
     * adShowing and parses the data extra as JSON into the push list model. On a repeat SmartCross
     * intent it keeps the existing presenter and returns false. Both SmartCross and local-push
     * intents then recheck ads.
     */
    private boolean handleIntent(Intent intent) {
        boolean handled = false;
        if (intent != null) {
            String open = intent.getStringExtra("openType");
            boolean isLocalPush = intent.getBooleanExtra("IS_LOCAL_PUSH", false);
            if (!TextUtils.isEmpty(open) && "SmartCross".equals(open)) {
                adShowing = intent.getBooleanExtra("showAlert", true);
                PushMsgContentSmartCrossList smartCrossListBean = GsonHolder.getInstance().getGson().fromJson(intent.getStringExtra("data"), PushMsgContentSmartCrossList.class);
                if (pushPresenter == null) {
                    PushView pushView = (PushView) ((ViewStub) findViewById(R.id.pushViewStub)).inflate();
                    pushPresenter = new PushInstallPresenter(getApplicationContext(), pushView, smartCrossListBean, "keyboard_install_push");
                    pushPresenter.onCreate();
                    // On a new intent the promotion view may already exist, and it is released in
                    // favour of the push view.
                    if (promotionView != null) {
                        promotionView.release();
                    }
                    handled = true;
                }
                checkAdState();
            } else if (isLocalPush) {
                checkAdState();
            }
        }
        return handled;
    }

    /**
     * Arms the pending-ad check only when ads are enabled and the install guide would not show,
     * and clears adShowing at the same time.
     */
    private void checkAdState() {
        if (AdConfig.adsEnabled && !InstallGuideManager.getInstance().shouldShow(App.getAppContext())) {
            adShowing = false;
            adCheckPending = true;
        }
    }

    /**
     * Any open install dialog is closed first with an empty reason. The guide dialog is built only
     * when the guide was shown before and the install status is 1. Otherwise, including a null
     * state, this loads the ad status and logs the click. A failed build is logged and
     * installDialog keeps its value.
     */
    final void showInstallDialog() {
        dismissInstallDialog("");
        InstallState state = InstallManager.getInstance().getState(this);
        if (!InstallGuideManager.getInstance().isDialogShown() || state == null || state.getStatus() != 1) {
            loadAdStatus();
            Analytics.logSimpleEvent(App.getAppContext(), "active_click", "item_button");
        } else {
            InstallDialogDismissListener dismissListener = new InstallDialogDismissListener(this);
            InstallDialogCancelListener cancelListener = new InstallDialogCancelListener(this);
            InstallDialogClickListener clickListener = new InstallDialogClickListener(this);
            try {
                Dialog dialog = InstallGuideManager.getInstance().createDialog(this, clickListener, null, null, dismissListener, cancelListener, R.string.tap_to_install_kika);
                installDialog = new WeakReference<>(dialog);
            } catch (Exception e) {
                Log.e("MainActivity", "install dialog failed", e);
            }
        }
    }

    private void bindPromotionListeners() {
        if (promotionView != null) {
            promotionView.setOnApplyListener(new PromotionApplyListener(this));
            promotionView.setOnAddToListener(new PromotionAddToListener(this));
        }
    }

    private void openSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 101);
        finish();
    }

    @Override
    protected void onAddToHidden() {
        if (promotionView != null) {
            promotionView.setAddToViewVisibility(false);
        }
    }

    @Override
    protected void onAddToShown() {
        if (promotionView != null) {
            promotionView.setAddToViewVisibility(true);
        }
    }

    /**
     * Replaces any earlier loader, records its status for onResume and onPostResume to check, and
     * marks the notification service activated.
     */
    public void loadAdStatus() {
        this.adLoader = AdManagerFactory.createLoader(null);
        this.adStatus = this.adLoader.requestStatus(this);
        ActiveNotificationService.setActivated(true);
        // Under the noAd preference, a loader still LOADING or LOADED is stopped and marked STOPPED.
        if (PrefsUtil.getBoolean(this, "noAd", false) && this.adLoader != null) {
            if (this.adStatus == AdLoader.LOADING || this.adStatus == AdLoader.LOADED) {
                this.adLoader.stop();
                this.adStatus = AdLoader.STOPPED;
            }
        }
    }

    /**
     * Request 102 with result 2 offers the rating dialog. Only if it is actually shown are
     * adShowing and ratingShown set and the promotion view released, so the next onResume shows no
     * loaded ad. Request 2001 with result 0 logs the validation_error extra when it is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == 2) {
            RatingDialog ratingDialog = new RatingDialog(getApplicationContext());
            if (ratingDialog.showIfNeeded(this, new RatingDialogDismissListener(this))) {
                this.adShowing = true;
                this.ratingShown = true;
                if (this.promotionView != null) {
                    this.promotionView.release();
                }
            }
        } else if (requestCode == 2001 && resultCode == 0 && data != null) {
            String error = data.getStringExtra("validation_error");
            if (error != null) {
                Log.e("AddStickerPackActivity", "Validation failed:" + error);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.logAction(getApplicationContext(), "back_click");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_activity);
        Intent intent = getIntent();
        // On create at most one stub is inflated: the promotion view is inflated only when the
        // intent did not create the push view.
        if (!handleIntent(intent)) {
            this.promotionView = (PromotionView) ((ViewStub) findViewById(R.id.promotionViewStub)).inflate();
            this.promotionView.setInstallViewVisibility(false);
            this.promotionView.setAddToViewVisibility(true);
            this.promotionView.setApplyViewVisibility(true);
            this.promotionView.setDescViewVisibility(false);
            String packageName = intent.getStringExtra("EXTRA_PKGNAME");
            if (TextUtils.isEmpty(packageName)) {
                packageName = PackageNames.DEFAULT_KEYBOARD;
            }
            // The primary or alternate primary package gets the first logo, the secondary package
            // the second, and any other package the third. An empty extra has already fallen back
            // to DEFAULT_KEYBOARD at this point.
            this.promotionView.setRoundImageResource(PackageNames.PRIMARY_KEYBOARD.equals(packageName) || PackageNames.PRIMARY_KEYBOARD_ALT.equals(packageName) ? R.drawable.ic_logo_kika_without_word : PackageNames.SECONDARY_KEYBOARD.equals(packageName) ? R.drawable.ic_logo_ikey : R.drawable.ic_logo_pro);
            bindPromotionListeners();
        }
        // A SecurityException from starting the service is printed, so creation still completes.
        try {
            ActiveNotificationService.start();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (!AdConfig.keepAliveDisabled && AdConfig.keepAliveEnabled) {
            GuardService.start(getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissInstallDialog("activity_destroy");
        if (pushPresenter != null) {
            pushPresenter.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * When a push presenter exists it is paused instead; the promotion view is released only when
     * there is no presenter.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (pushPresenter != null) {
            pushPresenter.onPause();
        } else if (promotionView != null) {
            promotionView.release();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!AdConfig.nativeThemeEnabled) {
            ActionManager.getInstance().load(ActionType.Ins_active.ordinal(), null);
        }
    }

    /**
     * This runs after onResume, which skips its ad handling while the loader is LOADING or LOADED.
     * Stopping the loader and marking it STOPPED here lets the next onResume move past that
     * branch.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        if (this.adLoader != null && (this.adStatus == AdLoader.LOADING || this.adStatus == AdLoader.LOADED)) {
            this.adLoader.stop();
            this.adStatus = AdLoader.STOPPED;
        }
        if (AdConfig.nativeThemeEnabled) {
            ActionManager.getInstance().showAd(this, ActionType.Native_Theme_Apply.ordinal(), new NativeThemeApplyListener(this));
        }
        if (!isFinishing()) {
            PrefsUtil.putBoolean(this, "KEY_MAIN_PAGED_SHOWED", true);
        }
    }

    /**
     * Branches are exclusive: a pending ad check comes first, then the install guide redirect,
     * then loaded-ad or splash handling. While the loader is LOADING or LOADED nothing is shown.
     * adCheckPending is cleared on every path except the splash redirect.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.ratingShown) {
            if (this.pushPresenter != null) {
                this.pushPresenter.onResume();
            } else if (this.promotionView != null) {
                this.promotionView.scheduleDelayedShow();
            }
        }
        int installState = InstallManager.getInstance().getState(getApplicationContext()).getStatus();
        // Status 4 closes any install dialog with reason keyboard_activate and clears the guide
        // history before shouldShow is asked below.
        if (installState == 4) {
            dismissInstallDialog("keyboard_activate");
            InstallGuideManager.getInstance().clearHistory(this);
        }
        boolean shouldShowInstallDlg = InstallGuideManager.getInstance().shouldShow(this);
        // Stays true unless the launch intent carries skip_splash; it is read only in the
        // needsSplash branch.
        boolean active = true;
        if (AdConfig.adsEnabled && this.adCheckPending) {
            if (!PrefsUtil.getBoolean(this, "noAd", false)) {
                // Under the noAd preference no pending ad is shown and adShowing keeps its value.
                this.adShowing = ActionManager.getInstance().showPending(null, true);
            }
        } else if (shouldShowInstallDlg && installState == 1) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (this.adLoader == null || (this.adStatus != AdLoader.LOADING && this.adStatus != AdLoader.LOADED)) {
            // Something already shown since the last check uses up this pass: the flag is cleared
            // and no ad or splash follows.
            if (this.adShowing || PrefsUtil.getBoolean(this, "noAd", false)) {
                this.adShowing = false;
            } else if (ActionManager.getInstance().hasLoaded()) {
                this.adShowing = ActionManager.getInstance().showLoaded(null, true);
            } else if (ActionManager.getInstance().needsSplash()) {
                Intent intent = getIntent();
                if (intent != null) {
                    active = !intent.getBooleanExtra("skip_splash", false);
                }
                if (active) {
                    openSplash();
                    return;
                }
            }
        } else {
            this.adCheckPending = false;
            return;
        }
        this.adCheckPending = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        resetTheme();
    }

    /**
     * Called from onStart on every start; it only logs an action.
     */
    public void resetTheme() {
        Analytics.logAction(this, "theme_reset");
    }

    /**
     * Does nothing when no dialog is held or the dialog was already collected. Otherwise it
     * dismisses the dialog and drops the reference, so a second call does nothing. It then logs
     * the reason, adding the package name when the app context is set.
     */
    void dismissInstallDialog(String reason) {
        if (installDialog != null && installDialog.get() != null) {
            installDialog.get().dismiss();
            installDialog = null;
            AnalyticsParams params = new AnalyticsParams();
            params.put("dismiss_reason", reason);
            if (App.getAppContext() != null) {
                params.put("pkgName", App.getAppContext().getPackageName());
            }
            Analytics.logEvent(App.getAppContext(), "store_page_guide_install_dialog", "dismiss", params);
        }
    }
}
