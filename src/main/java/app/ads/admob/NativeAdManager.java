/*
 * Loads native ads for named positions and turns a loaded ad into an inflated, bound view.
 * loadNativeAd checks its inputs and the AdConfig.admobEnabled switch, then sends one AdLoader
 * request. Each of its listeners gets this manager, the position and the caller's
 * NativeAdListener. Ads are looked up and destroyed by position in the static nativeAds map, and
 * getNativeAd returns null while admob is disabled. inflateAdView does not use the map and binds
 * whatever install or content ad it is given.
 */
package app.ads.admob;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ikeyboard.emoji.scary.halloween.R;

import common.theme.app.AdConfig;
import app.ads.util.ViewUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The maps are static, so any instance would share them; callers reach the manager through
 * getInstance.
 */
public class NativeAdManager {
    /**
     * Keyed by ad position. ConcurrentHashMap lets different threads read and write it without
     * external locking.
     */
    static ConcurrentHashMap<String, NativeAd> nativeAds = new ConcurrentHashMap<>();

    /**
     * Returns the holder's instance, which is created the first time SingletonHolder is
     * initialized.
     */
    public static NativeAdManager getInstance() {
        return NativeAdManager.SingletonHolder.instance;
    }

    private static ConcurrentHashMap<String, InterstitialAd> interstitialAds = new ConcurrentHashMap<>();

    /**
     * A null context, an empty unit id or disabled admob makes the callback fail at once with a
     * fixed message, before any request is made. A null callback is allowed, and then nothing is
     * reported.
     */
    public void loadNativeAd(Context context, String adPosition, String admobAdunitId, NativeAdManager.NativeAdListener callback, boolean isDebug) {
        if (context == null || TextUtils.isEmpty(admobAdunitId) || !AdConfig.admobEnabled) {
            if (callback != null) {
                callback.onAdFailed("context is null or admob_ad_unit_id is't exist");
            }
            return;
        }

        // The loader gets the application context rather than the caller's context, which may be
        // an Activity.
        AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(),admobAdunitId)
                .forAppInstallAd(new NativeAppInstallAdLoadedListener(this, adPosition, callback))
                .forContentAd(new NativeContentAdLoadedListener(this, adPosition, callback));

        // The load listener gets the position twice, together with isDebug, the original context
        // and the unit id.
        builder.withAdListener(new NativeAdLoadListener(this, adPosition, callback, isDebug, context, adPosition, admobAdunitId));
        // Same options that AdmobAdHelper.createAndLoadAd uses by default: one image, muted video
        // start, AdChoices placement 3.
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setRequestMultipleImages(false)
                .setVideoOptions(new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build())
                .setAdChoicesPlacement(3)
                .build();

        builder.withNativeAdOptions(options).build();
        // The request goes out with isDebug false, whatever the caller passed; the caller's flag
        // reaches only the load listener.
        loadAd(builder, false);
    }

    /**
     * An empty position does nothing. Any stored ad that is not an install ad is cast to a content
     * ad, so the map must hold only those two types or the cast throws.
     */
    public void destroyNativeAd(String position) {
        if (TextUtils.isEmpty(position)) {
            return;
        }

        if (nativeAds != null && nativeAds.containsKey(position) && nativeAds.get(position) != null) {
            NativeAd nativeAd = nativeAds.get(position);
            if (nativeAd instanceof NativeAppInstallAd) {
                ((NativeAppInstallAd)nativeAd).destroy();
            } else {
                ((NativeContentAd)nativeAd).destroy();
            }

            // Removal comes after destroy, so later getNativeAd calls for this position return
            // null rather than a destroyed ad.
            nativeAds.remove(position);
        }
    }

    /**
     * Builds a fresh AdLoader from the builder on every call and always returns true; a failed
     * load is reported only through the builder's listeners.
     */
    public boolean loadAd(AdLoader.Builder adLoader, boolean isDebug) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (isDebug) {
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        }

        adLoader.build().loadAd(builder.build());
        return true;
    }

    /**
     * Leaves the entry in place, so repeated calls return the same ad until destroyNativeAd
     * removes it. Stored ads are hidden while admob is disabled.
     */
    public NativeAd getNativeAd(String adPosition) {
        return !TextUtils.isEmpty(adPosition) && AdConfig.admobEnabled && nativeAds.containsKey(adPosition) && nativeAds.get(adPosition) != null ? nativeAds.get(adPosition) : null;
    }

    /**
     * Unlike AdmobAdHelper.wrapAdView, the inflated layout's own root must be the SDK ad view for
     * the type, and the ad is bound directly with setNativeAd rather than through a posted task.
     */
    public View inflateAdView(Context context, Object nativeAd) {
        try {
            if (nativeAd instanceof NativeAppInstallAd installAd) {
                // Inflating with a null root gives a view with no parent. If the layout root is
                // not a NativeAppInstallAdView, the cast throws and the catch yields null.
                NativeAppInstallAdView adView = (NativeAppInstallAdView)LayoutInflater.from(context).inflate(R.layout.splash_ad_admob_app_install_ad_view, null, false);
                TextView headlineView = adView.findViewById(R.id.nativeAdTitle);
                headlineView.setText(installAd.getHeadline());
                ImageView iconView = adView.findViewById(R.id.nativeAdIcon);
                NativeAd.Image icon = installAd.getIcon();
                // Only the image view and the icon may be absent; the title, call-to-action and
                // body views must exist, or setText throws and the method returns null.
                if (icon != null && iconView != null) {
                    iconView.setImageDrawable(icon.getDrawable());
                }

                TextView callToActionView = adView.findViewById(R.id.nativeAdCallToAction);
                callToActionView.setText(installAd.getCallToAction());
                TextView bodyView = adView.findViewById(R.id.nativeAdBody);
                bodyView.setText(installAd.getBody());
                ViewUtils.applyButtonStyle(callToActionView, true);
                adView.setHeadlineView(headlineView);
                adView.setIconView(iconView);
                adView.setCallToActionView(callToActionView);
                adView.setBodyView(bodyView);
                adView.setMediaView(adView.findViewById(R.id.nativeAdMedia));
                // setNativeAd comes last, after every asset view is registered, so the ad is bound
                // to the complete set of views.
                adView.setNativeAd(installAd);
                return adView;
            }

            if (nativeAd instanceof NativeContentAd contentAd) {
                NativeContentAdView adView = (NativeContentAdView)LayoutInflater.from(context).inflate(R.layout.splash_ad_admob_app_content_ad_view, null, false);
                TextView headline = adView.findViewById(R.id.nativeAdTitle);
                headline.setText(contentAd.getHeadline());
                ImageView iconView = adView.findViewById(R.id.nativeAdIcon);
                // Content ads carry a logo, which is registered through setLogoView in place of an
                // icon.
                NativeAd.Image icon = contentAd.getLogo();
                if (icon != null && iconView != null) {
                    iconView.setImageDrawable(icon.getDrawable());
                }

                TextView callToActionView = adView.findViewById(R.id.nativeAdCallToAction);
                callToActionView.setText(contentAd.getCallToAction());
                TextView bodyView = adView.findViewById(R.id.nativeAdBody);
                bodyView.setText(contentAd.getBody());
                ViewUtils.applyButtonStyle(callToActionView, true);
                adView.setHeadlineView(headline);
                adView.setLogoView(iconView);
                adView.setCallToActionView(callToActionView);
                adView.setBodyView(bodyView);
                adView.setMediaView(adView.findViewById(R.id.nativeAdMedia));
                adView.setNativeAd(contentAd);
                return adView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for objects of other types, for null, and after a caught exception.
        return null;
    }

    /**
     * onAdLoaded receives the ad as an Object, which can be passed straight to inflateAdView;
     * onAdFailed carries a text message.
     */
    public interface NativeAdListener {
        void onAdLoaded(Object ad);

        void onAdFailed(String message);
    }

    /**
     * The JVM initializes this nested class, and so creates the instance, only on first access,
     * and runs that initialization once even if the first calls come from several threads.
     */
    private static class SingletonHolder {
        private static final NativeAdManager instance = new NativeAdManager();
    }
}
