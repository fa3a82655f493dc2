/*
 * Requests native ads from the Google Mobile Ads SDK and turns a loaded ad into a bound view or a
 * full-screen activity. loadSplashAd reads an ad unit id from remote config and either hands the
 * request to ActionManager or builds an AdLoader through the shared instance, whose handlers get
 * that instance and the caller's AdLoadCallback. wrapAdView binds an install or content ad into a
 * layout the caller supplies. The two show methods start an activity only when the shared instance
 * holds a non-null native ad.
 */
package app.ads.admob;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ikeyboard.emoji.scary.halloween.R;
import com.bralerix.plugin.activity.AdmobBrandInterstitialAcitivity;
import com.bralerix.plugin.activity.AdmobInterstitialActivity;
import com.bralerix.plugin.manager.ActionManager;
import com.bralerix.plugin.manager.App;

import app.resources.config.RemoteConfig;

/**
 * The static methods all go through the single instance from getInstance, so that instance carries
 * the loaded ad from the load handlers to the show methods; the public constructor still allows
 * other instances, which those methods never consult.
 */
public class AdmobAdHelper {
    /**
     * Created on the first getInstance call and never reset in this class.
     */
    private static AdmobAdHelper instance;
    /**
     * Package-visible and not assigned anywhere in this class; showInterstitial and
     * showBrandInterstitial treat a non-null value as an ad ready to show.
     */
    NativeAd nativeAd;
    /**
     * Holds the builder from the latest requestNativeAd call; each call replaces it.
     */
    private AdLoader.Builder loader;

    public AdmobAdHelper() {
    }

    public NativeAd getNativeAd() {
        return this.nativeAd;
    }

    /**
     * A null callback is replaced by a default AdLoadCallback, so both request paths below always
     * have a listener to call.
     */
    public static void loadSplashAd(AdLoadCallback callback) {
        if (callback == null) {
            callback = new AdLoadCallback();
        }

        // Example: if remote config gives an empty value for banner_ad_unit_id, TextUtils.isEmpty
        // is true and the request goes to ActionManager with the ordinal of Ins_splash; any
        // non-empty id goes to requestNativeAd instead.
        String id = getAdUnitId("banner_ad_unit_id");
        if (TextUtils.isEmpty(id)) {
            ActionManager.getInstance().requestAd(ActionType.Ins_splash.ordinal(), callback);
        } else {
            getInstance().requestNativeAd(App.getAppContext(), id, callback);
        }

    }

    /**
     * Returns whether the activity was started. FLAG_ACTIVITY_NEW_TASK is what the platform
     * requires when an activity is started from a non-Activity context, such as the application
     * context.
     */
    public static boolean showBrandInterstitial(Context context) {
        if (getInstance().getNativeAd() != null) {
            Intent intent = new Intent(context, AdmobBrandInterstitialAcitivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null or empty key returns null without any remote config lookup. The lookup uses the
     * application context, so callers need no Context of their own.
     */
    public static String getAdUnitId(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            return RemoteConfig.getString(App.getAppContext(), key);
        }
    }

    /**
     * An empty id returns silently, and in that case the callback is never called. Otherwise
     * loading starts at once inside createAdLoader; all three handlers share this instance and the
     * callback, and the brand listener also gets the context.
     */
    public void requestNativeAd(Context context, String id, AdLoadCallback callback) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        loader = createAdLoader(context, id, new AppInstallAdLoadedHandler(this, callback), new ContentAdLoadedHandler(this, callback), new BrandAdListener(this, callback, context));
    }

    public static AdmobAdHelper getInstance() {
        if (instance == null) {
            instance = new AdmobAdHelper();
        }

        return instance;
    }

    /**
     * Fixes the AdChoices placement at 3 and delegates, so the request is sent and the builder
     * returned by createAndLoadAd.
     */
    public static AdLoader.Builder createAdLoader(Context context, String adUnitId, NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener, NativeContentAd.OnContentAdLoadedListener contentListener, AdListener adListener) {
        return createAndLoadAd(context, adUnitId, appInstallListener, contentListener, adListener, 3);
    }

    public static AdLoader.Builder createAndLoadAd(Context context, String adUnitId, NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener, NativeContentAd.OnContentAdLoadedListener contentListener, AdListener adListener, int choicePlacement) {
        // Out-of-range placements fall back to 3: -1 or 7 become 3, while 2 passes through
        // unchanged.
        if (choicePlacement < 0 || choicePlacement > 3) {
            choicePlacement = 3;
        }

        // Registers both native formats on one builder, so whichever type is filled reaches its
        // own listener; the options request a single image and muted video start.
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId).forAppInstallAd(appInstallListener).forContentAd(contentListener).withAdListener(adListener).withNativeAdOptions(new NativeAdOptions.Builder().setRequestMultipleImages(false).setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).setAdChoicesPlacement(choicePlacement).build());
        // The request is sent before the method returns. The builder, not the loader, is returned,
        // so a caller can build further loaders with the same listeners and options.
        builder.build().loadAd(new AdRequest.Builder().build());
        return builder;
    }

    /**
     * Returns null when obj is neither an install nor a content ad, and also on any exception, so
     * callers must check for null.
     */
    public static View wrapAdView(Context context, Object obj, View nativeAdView) {
        NativeAdView adView;
        try {
            // The inner layout fills the wrapper. The lookups below expect the ids nativeAdTitle,
            // nativeAdIcon, nativeAdCallToAction, nativeAdBody and nativeAdMedia in it.
            nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView titleView;
            NativeAd.Image icon;
            if (obj instanceof NativeAppInstallAd installAd) {
                NativeAppInstallAdView installAdView = new NativeAppInstallAdView(context);
                adView = installAdView;
                // addView throws if nativeAdView already has a parent; the catch below then turns
                // that into a null result.
                adView.addView(nativeAdView);
                // Only the icon view may be missing. A missing title, call-to-action or body view
                // makes setText throw a NullPointerException, and the method returns null.
                titleView = nativeAdView
                        .findViewById(R.id.nativeAdTitle);
                titleView.setText(installAd.getHeadline());
                ImageView imageView = nativeAdView
                        .findViewById(R.id.nativeAdIcon);
                // The icon is optional. When it is null, the image view keeps whatever drawable
                // the layout gave it.
                icon = installAd.getIcon();
                if (icon != null && imageView != null) {
                    imageView.setImageDrawable(icon.getDrawable());
                }

                TextView callActionView = nativeAdView
                        .findViewById(R.id.nativeAdCallToAction);
                callActionView.setText(installAd.getCallToAction());
                TextView descView = nativeAdView
                        .findViewById(R.id.nativeAdBody);
                descView.setText(installAd.getBody());
                installAdView.setHeadlineView(titleView);
                installAdView.setIconView(imageView);
                installAdView.setCallToActionView(callActionView);
                installAdView.setBodyView(descView);
                installAdView.setMediaView(nativeAdView.findViewById(R.id.nativeAdMedia));
                // Binding is deferred through post, so AppInstallAdPoster runs from the view's
                // message queue after this method has returned the wrapper.
                adView.post(new AppInstallAdPoster(installAdView, obj));
                return adView;
            }

            if (obj instanceof NativeContentAd contentAd) {
                NativeContentAdView contentAdView = new NativeContentAdView(context);
                adView = contentAdView;
                adView.addView(nativeAdView);
                titleView = nativeAdView
                        .findViewById(R.id.nativeAdTitle);
                titleView.setText(contentAd.getHeadline());
                ImageView imageView = nativeAdView
                        .findViewById(R.id.nativeAdIcon);
                // Content ads expose a logo rather than an icon, so the same nativeAdIcon view is
                // registered through setLogoView.
                icon = contentAd.getLogo();
                if (icon != null && imageView != null) {
                    imageView.setImageDrawable(icon.getDrawable());
                }

                TextView callActionView = nativeAdView
                        .findViewById(R.id.nativeAdCallToAction);
                callActionView.setText(contentAd.getCallToAction());
                TextView descView = nativeAdView
                        .findViewById(R.id.nativeAdBody);
                descView.setText(contentAd.getBody());
                contentAdView.setHeadlineView(titleView);
                contentAdView.setLogoView(imageView);
                contentAdView.setCallToActionView(callActionView);
                contentAdView.setBodyView(descView);
                contentAdView.setMediaView(nativeAdView.findViewById(R.id.nativeAdMedia));
                // Same deferral as in the install branch, this time through ContentAdPoster.
                adView.post(new ContentAdPoster(contentAdView, obj));
                return adView;
            }

            // Reached for any other type, and for null, because instanceof is false for null.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same check and launch flag as showBrandInterstitial, but opens AdmobInterstitialActivity;
     * false means nothing was started.
     */
    public static boolean showInterstitial(Context context) {
        if (getInstance().getNativeAd() != null) {
            Intent intent = new Intent(context, AdmobInterstitialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}
