/*
 * Shows a loading splash while waiting for an ad, then opens MainActivity and finishes the host
 * activity. A loading image spins and cycles through frames, and a 0–100% counter changes its
 * status text at two random points. The frame, progress and timeout steps run as runnables on a
 * single Handler, and onViewCreated sets their timing according to network state. If an ad is
 * already loaded, or an "ad_loaded" local broadcast arrives, cancelTasks runs and MainActivity
 * opens at once. A close-system-dialogs receiver stays registered from onViewCreated until launch
 * or until the view is destroyed.
 */
package app.splash;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.compat.resources.keyboard.names.PackageNames;
import common.theme.app.AdConfig;
import app.resources.util.BackgroundLoader;
import app.resources.util.RatingPolicy;

import com.ikeyboard.emoji.scary.halloween.R;
import com.bralerix.plugin.activity.MainActivity;
import com.bralerix.plugin.manager.ActionManager;

import java.util.Random;

public class SplashFragment extends Fragment {
    /**
     * nextInt(35) gives 0–34, so this value is 20–54, while the next line gives 55–79. The first
     * message therefore always appears before the second, and both fall within the 1–100 range the
     * counter passes through. Because the fields are static, the values are drawn once per class
     * load and shared by every instance.
     */
    private static final int firstMessageProgress = new Random().nextInt(35) + 20;
    private static final int secondMessageProgress = new Random().nextInt(25) + 55;
    protected Runnable timeoutTaskRunnable = new TimeoutTask(this);
    private String pkgName = PackageNames.DEFAULT_KEYBOARD;
    private ImageView keyboardLogoView;
    /**
     * After a successful unregister this field is set to null. registerCloseReceiver checks for
     * null, so the receiver is never registered a second time.
     */
    private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);
    private TextView statusText;
    private ImageView loadingView;
    private ProgressBar progressBar;
    private TextView progressText;
    private AdStatusReceiver adReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private ValueAnimator rotationAnimator;
    /**
     * This index moves through 0–4 over loadingFrames and wraps back to the start.
     */
    private int frameIndex = 0;
    private int[] loadingFrames = new int[]{
            R.drawable.loading1, R.drawable.loading2,
            R.drawable.loading3, R.drawable.loading4,
            R.drawable.loading5};
    private int progress = 0;
    /**
     * A Handler built without a Looper uses the looper of the thread that constructs the fragment,
     * so all three runnables run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable frameTaskRunnable = new FrameTask(this);
    private Runnable progressTaskRunnable = new ProgressTask(this);
    /**
     * Each step adds 1%, so the full count takes 100 × progressDelay: 70 ms gives 7 s online and
     * 30 ms gives 3 s offline. These match the two timeout delays.
     */
    private int progressDelay;
    private int timeoutDelay;
    /**
     * While this flag is true, launchMain does nothing.
     */
    boolean finished;

    public SplashFragment() {
    }

    private void proceedToMain() {
        launchMain(false);
    }

    private void startLoadingSpin() {
        // One full turn about the Y axis every 1.2 s, repeated until cancelTasks cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(loadingView, "rotationY", 0.0F, 360.0F).setDuration(1200L);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.start();
    }

    /**
     * Each schedule method removes any pending copy before posting, so at most one instance of
     * each runnable is waiting at any time.
     */
    private void scheduleFrameChange() {
        handler.removeCallbacks(frameTaskRunnable);
        handler.postDelayed(frameTaskRunnable, 600L);
    }

    private void scheduleTimeout() {
        handler.removeCallbacks(timeoutTaskRunnable);
        handler.postDelayed(timeoutTaskRunnable, timeoutDelay);
    }

    private void scheduleProgress() {
        handler.removeCallbacks(progressTaskRunnable);
        handler.postDelayed(progressTaskRunnable, progressDelay);
    }

    /**
     * A receiver that already exists is reused. Only the two ad actions are delivered, and they
     * come through the local broadcast manager, not the system.
     */
    private void registerAdReceiver() {
        if (adReceiver == null) {
            adReceiver = new AdStatusReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("ad_loaded");
        filter.addAction("ad_failed_to_load");
        localBroadcastManager.registerReceiver(adReceiver, filter);
    }

    private void registerCloseReceiver() {
        if (closeDialogReceiver != null) {
            // A system broadcast: only a receiver registered with the context gets it.
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            getContext().registerReceiver(closeDialogReceiver, filter);
        }
    }

    /**
     * This is the same three-way package check that PromotionInstallPresenter.onCreate uses to
     * pick its logo.
     */
    private void updateLogo() {
        int resId;
        if (!PackageNames.PRIMARY_KEYBOARD.equals(pkgName) && !PackageNames.PRIMARY_KEYBOARD_ALT.equals(pkgName)) {
            if (PackageNames.SECONDARY_KEYBOARD.equals(pkgName)) {
                resId = R.drawable.ic_logo_ikey;
            } else {
                resId = R.drawable.ic_logo_pro;
            }
        } else {
            resId = R.drawable.ic_logo_kika_without_word;
        }

        keyboardLogoView.setImageResource(resId);
    }

    /**
     * Errors are swallowed. If unregistering throws, the field is left set.
     */
    private void unregisterCloseReceiver() {
        if (closeDialogReceiver != null) {
            try {
                getContext().unregisterReceiver(closeDialogReceiver);
                closeDialogReceiver = null;
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pkgName = getArguments().getString("EXTRA_PKGNAME", PackageNames.DEFAULT_KEYBOARD);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        BackgroundLoader.load(this, R.drawable.splash_bg, view);
        keyboardLogoView = view.findViewById(R.id.iv_keyboard_logo);
        loadingView = view.findViewById(R.id.iv_loading);
        statusText = view.findViewById(R.id.tv_status);
        progressBar = view.findViewById(R.id.pb_loading);
        progressText = view.findViewById(R.id.tv_progress);
        updateLogo();
        startLoadingSpin();
        // Must be set here, because onViewCreated registers the ad receiver through it right
        // afterwards.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receivers are removed before the tasks are cancelled, so no broadcast can start a
        // launch during teardown.
        unregisterAdReceiver();
        unregisterCloseReceiver();
        cancelTasks();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerCloseReceiver();
        // This decides the timing. Online: 70 ms per step and a 7000 ms timeout, with the ad
        // receiver registered. Offline: 30 ms, 3000 ms and a toast.
        if (RatingPolicy.isNetworkConnected(getContext())) {
            progressDelay = 70;
            timeoutDelay = 7000;
            registerAdReceiver();
            // If an ad is already loaded, everything is stopped and MainActivity opens with the
            // skip flag. Nothing gets scheduled.
            if (isAdReady()) {
                cancelTasks();
                unregisterAdReceiver();
                launchMain(true);
                return;
            }

            // The ad state is read again. If it turned loaded after the check above, the timeout
            // drops from 7000 to 4000 ms and no new load is started.
            if (!isAdReady()) {
                loadAd();
            } else {
                timeoutDelay -= 3000;
            }
        } else {
            progressDelay = 30;
            timeoutDelay = 3000;
            Toast.makeText(getContext(), R.string.out_of_network, Toast.LENGTH_SHORT).show();
        }

        // Both branches reach this point, so the frame, progress and timeout runnables start
        // whenever the early return did not happen.
        scheduleFrameChange();
        scheduleProgress();
        scheduleTimeout();
    }

    final void nextFrame() {
        // With five frames the index goes 3 → 4 → 0. Each frame is held for 600 ms, so one full
        // cycle takes 3 s.
        frameIndex = (frameIndex + 1) % loadingFrames.length;
        loadingView.setImageResource(loadingFrames[frameIndex]);
        scheduleFrameChange();
    }

    final void advanceProgress() {
        // The chain ends itself at 100: a step from 99 shows "100%" and reschedules, and the next
        // call finds progress at 100 and posts nothing more.
        if (progress < 100) {
            ++progress;
            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
            // The counter passes each value exactly once, so each status message is set a single
            // time.
            if (progress == firstMessageProgress) {
                statusText.setText(R.string.check_progress_2);
            } else if (progress == secondMessageProgress) {
                statusText.setText(R.string.check_progress_3);
            }

            scheduleProgress();
        }
    }

    protected void loadAd() {
        ActionManager.getInstance().loadAd(new AdLoadCallback(this));
    }

    /**
     * Removes all three pending runnables and then nulls them, stops the infinite Y rotation, and
     * clears any view animation on the loading image.
     */
    protected void cancelTasks() {
        handler.removeCallbacks(frameTaskRunnable);
        handler.removeCallbacks(progressTaskRunnable);
        handler.removeCallbacks(timeoutTaskRunnable);
        frameTaskRunnable = null;
        progressTaskRunnable = null;
        timeoutTaskRunnable = null;
        rotationAnimator.cancel();
        loadingView.clearAnimation();
    }

    protected void unregisterAdReceiver() {
        if (adReceiver != null) {
            try {
                localBroadcastManager.unregisterReceiver(adReceiver);
                adReceiver = null;
            } catch (Exception ignored) {
            }

        }
    }

    protected boolean isAdReady() {
        return ActionManager.getInstance().isAdLoaded();
    }

    /**
     * The close receiver is unregistered before anything else. With no activity attached, nothing
     * is launched and finished stays unchanged.
     */
    protected void launchMain(boolean skipSplash) {
        if (!finished) {
            unregisterCloseReceiver();
            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("EXTRA_PKGNAME", pkgName);
                Intent originIntent = activity.getIntent();
                // Forward the push payload when the splash was opened from a push message
                if (originIntent.hasExtra("data") && originIntent.hasExtra("openType") && originIntent.hasExtra("showAlert")) {
                    intent.putExtra("data", originIntent.getStringExtra("data"));
                    intent.putExtra("openType", "SmartCross");
                    intent.putExtra("showAlert", originIntent.getBooleanExtra("showAlert", true));
                }

                if (skipSplash) {
                    intent.putExtra("skip_splash", true);
                }

                // NEW_TASK together with CLEAR_TOP opens MainActivity in a task, and any
                // activities above an existing MainActivity instance are removed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // IS_LOCAL_PUSH is copied only when local push is enabled, and it defaults to
                // false when the source intent does not carry it.
                if (AdConfig.localPushEnabled) {
                    intent.putExtra("IS_LOCAL_PUSH", originIntent.getBooleanExtra("IS_LOCAL_PUSH", false));
                }

                startActivity(intent);
                // The splash activity is finished right after MainActivity starts, so going back
                // does not return to it.
                activity.finish();
            }

        }
    }

    public static SplashFragment newInstance(String pkgName) {
        SplashFragment fragment = new SplashFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_PKGNAME", pkgName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * As an inner class, this receiver calls the fragment's cancelTasks and proceedToMain
     * directly. It is created and removed by registerAdReceiver and unregisterAdReceiver.
     */
    private class AdStatusReceiver extends BroadcastReceiver {
        AdStatusReceiver() {
        }

        // Only a loaded ad moves on right away; a failed load waits for the timeout
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ad_loaded".equals(intent.getAction())) {
                // The tasks are cancelled before the launch so that the timeout runnable cannot
                // fire afterwards.
                cancelTasks();
                proceedToMain();
            }

        }
    }
}
