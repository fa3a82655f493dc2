/*
 * Hosts the install page for a keyboard package. The package name comes from the fragment
 * arguments that newInstance sets. While the view is being created, it chooses a presenter: a push
 * presenter when the host activity carries a readable push payload, otherwise a promotion
 * presenter. It then passes the fragment's pause, resume and destroy events to that presenter. The
 * presenter is built in onCreateView and started in onViewCreated, and this fixed lifecycle order
 * is what lets the later callbacks use it without a null check.
 */
package app.splash;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.compat.resources.keyboard.names.PackageNames;
import app.plugin.main.install.EmptyInstallPresenter;
import app.install.promo.PromotionInstallPresenter;
import app.plugin.main.install.push.PushInstallPresenter;
import app.resources.base.install.presenter.InstallPresenter;

import com.ikeyboard.emoji.scary.halloween.R;
import com.bralerix.plugin.manager.GsonHolder;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.service.KeyboardInstallNotificationService;
import com.bralerix.plugin.view.PromotionView;
import com.bralerix.plugin.view.PushView;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import java.lang.ref.WeakReference;

public class InstallFragment extends Fragment {
    private InstallPresenter installPresenter;
    /**
     * This default stays in force when the fragment has no arguments or the arguments have no
     * package name.
     */
    private String pkgName = PackageNames.DEFAULT_KEYBOARD;
    private WeakReference<Dialog> dialogRef = null;

    public InstallFragment() {
    }

    public static InstallFragment newInstance(String pkgName) {
        InstallFragment fragment = new InstallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_PKGNAME", pkgName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A detached fragment gets an EmptyInstallPresenter, so the lifecycle calls still have an
     * object to call on. Otherwise one of the two view stubs in the layout is inflated; a ViewStub
     * can be inflated only once.
     */
    private InstallPresenter createInstallPresenter(View rootView) {
        Activity activity = getActivity();
        if (activity == null) {
            return new EmptyInstallPresenter();
        } else {
            Intent intent = activity.getIntent();
            String pushData = intent.getStringExtra("data");
            // A missing or empty "data" extra skips the push path completely. A payload that
            // parses to null also falls through to the promotion view.
            if (!TextUtils.isEmpty(pushData)) {
                PushMsgContentSmartCrossList content = GsonHolder.getInstance()
                        .getGson()
                        .fromJson(pushData, PushMsgContentSmartCrossList.class);
                if (content != null) {
                    // Consume the push payload so it is shown only once
                    intent.putExtra("data", "");
                    activity.setIntent(intent);
                    ViewStub viewStub = rootView.findViewById(R.id.pushViewStub);
                    PushView pushView = (PushView) viewStub.inflate();
                    return new PushInstallPresenter(activity.getApplicationContext(), pushView, content, "keyboard_not_install_push");
                }
            }

            // This is the default path, taken whenever no push view was returned above.
            ViewStub promotionViewStub = rootView.findViewById(R.id.promotionViewStub);
            PromotionView promotionView = (PromotionView) promotionViewStub.inflate();
            return new PromotionInstallPresenter(promotionView, activity.getApplicationContext(), pkgName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments exist but have no "EXTRA_PKGNAME" key, the default keyboard name is
            // used again.
            pkgName = getArguments().getString("EXTRA_PKGNAME", PackageNames.DEFAULT_KEYBOARD);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_install_view, container, false);
        // onPause, onResume and onDestroy call installPresenter without a null check, so they
        // depend on this having run.
        installPresenter = createInstallPresenter(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed before the dialog is dismissed. For the promotion presenter,
        // this is the point where a reminder may be scheduled.
        installPresenter.onDestroy();
        dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        installPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        installPresenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter created in onCreateView is started here, once the view exists, so that it
        // can configure its inflated view.
        installPresenter.onCreate();
        // An install reminder that is already scheduled is cancelled while the page is shown.
        // PromotionInstallPresenter.onDestroy may schedule one again when the page goes away.
        if (KeyboardInstallNotificationService.isScheduled(this.getContext())) {
            InstallGuideManager.getInstance().cancelReminder(this.getContext());
        }

    }

    /**
     * The dialog is dismissed only if the weak reference still holds it. The reference is then
     * cleared, so later calls do nothing.
     */
    private void dismissDialog() {
        if (dialogRef != null && dialogRef.get() != null) {
            dialogRef.get().dismiss();
            dialogRef = null;
        }

    }
}
