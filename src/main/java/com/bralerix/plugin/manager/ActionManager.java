package com.bralerix.plugin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.activity.AdmobInterstitialActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ads.admob.ActionCallback;
import app.ads.admob.ActionType;
import app.ads.admob.AdLoadCallback;
import app.ads.admob.AdmobAdHelper;
import app.ads.admob.NativeAdManager;
import app.resources.config.RemoteConfig;
import app.resources.util.RatingPolicy;
import common.theme.app.AdConfig;

/**
 * Loads and shows the app's ads: AdmobAdHelper's one ad, and one ad per ActionType placement that
 * NativeAdManager keeps under the placement's name. Types are ActionType ordinals; a null Context
 * means the application's.
 */
public class ActionManager {
    private static ActionManager instance;
    /**
     * Placements whose page is open, with the callback to tell when it closes.
     */
    private final Map<String, ActionCallback> closeCallbacks = new HashMap<>();
    /**
     * Placements, and null for AdmobAdHelper's ad, whose next ad is loaded when their page closes.
     */
    private final Set<String> reloads = new HashSet<>();
    /**
     * Set by loadAd, so the main page sends the user to the splash at most once per process.
     */
    private boolean splashRequested;

    public static ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /**
     * The unit id is the RemoteConfig value under the placement's name; an empty one fails at once.
     */
    public void load(int type, ActionCallback callback) {
        Context context = App.getAppContext();
        // type must be a valid ActionType ordinal; any other value throws
        // ArrayIndexOutOfBoundsException.
        String position = ActionType.values()[type].name();
        // With a null callback no listener is passed, so nobody hears whether the load worked.
        NativeAdManager.getInstance().loadNativeAd(context, position, RemoteConfig.getString(context, position),
                callback == null ? null : new PlacementAdListener(callback), false);
    }

    public void requestAd(int type, AdLoadCallback callback) {
        load(type, callback);
    }

    public void loadAd(AdLoadCallback callback) {
        // This is set before the load starts, so needsSplash stays false even if this load fails.
        splashRequested = true;
        AdmobAdHelper.loadSplashAd(callback);
    }

    /**
     * The splash's ad: AdmobAdHelper's, or the Ins_splash placement's when loadSplashAd had no unit id.
     */
    public boolean isAdLoaded() {
        return AdmobAdHelper.getInstance().getNativeAd() != null
                || NativeAdManager.getInstance().getNativeAd(ActionType.Ins_splash.name()) != null;
    }

    public boolean hasLoaded() {
        return isAdLoaded() || loadedPlacement() != null;
    }

    /**
     * Shows AdmobAdHelper's ad, else the first placement that holds one. Returns whether one shows.
     */
    public boolean showLoaded(Context context, boolean loadNext) {
        context = context != null ? context : App.getAppContext();
        // AdmobAdHelper's ad goes before any placement.
        if (AdmobAdHelper.showInterstitial(context)) {
            // null is the key for AdmobAdHelper's ad in both closeCallbacks and reloads.
            expectClose(null, null, loadNext);
            return true;
        }
        // This is the first loaded placement in ActionType declaration order.
        ActionType type = loadedPlacement();
        return type != null && show(context, type, null, loadNext);
    }

    public boolean showPending(Context context, boolean loadNext) {
        if (AdmobAdHelper.showBrandInterstitial(context != null ? context : App.getAppContext())) {
            expectClose(null, null, loadNext);
            return true;
        }
        return false;
    }

    /**
     * The callback hears onAdClosed when the ad's page closes, or at once when there is no ad.
     */
    public void showAd(Activity activity, int type, ActionCallback callback) {
        // The callback is required: when no ad is loaded it is called here directly.
        if (!show(activity, ActionType.values()[type], callback, false)) {
            callback.onAdClosed();
        }
    }

    public boolean needsSplash() {
        // All four must hold, and after the first loadAd, splashRequested alone keeps this false.
        return AdConfig.adsEnabled && RatingPolicy.isNetworkConnected(App.getAppContext()) && !hasLoaded() && !splashRequested;
    }

    /**
     * Called by AdmobInterstitialActivity as it closes; position is null for AdmobAdHelper's ad.
     */
    public void onAdClosed(String position) {
        // The entry is removed before the callback runs, so a callback that shows the same
        // placement again keeps its new entry.
        ActionCallback callback = closeCallbacks.remove(position);
        if (callback != null) {
            callback.onAdClosed();
        }
        // A reload happens only if the show asked for loadNext, and removing the entry makes it
        // happen once per show.
        if (reloads.remove(position)) {
            if (position == null) {
                AdmobAdHelper.loadSplashAd(null);
            } else {
                // valueOf throws IllegalArgumentException for a position that is not an ActionType
                // name.
                load(ActionType.valueOf(position).ordinal(), null);
            }
        }
    }

    private ActionType loadedPlacement() {
        for (ActionType type : ActionType.values()) {
            if (NativeAdManager.getInstance().getNativeAd(type.name()) != null) {
                return type;
            }
        }
        return null;
    }

    private boolean show(Context context, ActionType type, ActionCallback callback, boolean loadNext) {
        if (NativeAdManager.getInstance().getNativeAd(type.name()) == null) {
            return false;
        }
        // Entries are keyed by placement name, and the activity gets the same name as
        // EXTRA_POSITION.
        expectClose(type.name(), callback, loadNext);
        Intent intent = new Intent(context, AdmobInterstitialActivity.class);
        intent.putExtra(AdmobInterstitialActivity.EXTRA_POSITION, type.name());
        // NEW_TASK lets context be the application's, which has no task to start an activity in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * A later show of the same placement replaces its earlier callback, and reloads holds each
     * position once.
     */
    private void expectClose(String position, ActionCallback callback, boolean loadNext) {
        if (callback != null) {
            closeCallbacks.put(position, callback);
        }
        if (loadNext) {
            reloads.add(position);
        }
    }
}
