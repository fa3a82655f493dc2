package com.bralerix.plugin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.plugin.manager.ActionManager;
import com.ikeyboard.emoji.scary.halloween.R;

import app.ads.admob.AdmobAdHelper;
import app.ads.admob.NativeAdManager;

/**
 * Shows one native ad full screen with a close control. With EXTRA_POSITION it shows that
 * placement's ad and destroys it on close; without it, AdmobAdHelper's ad, which stays held.
 */
public class AdmobInterstitialActivity extends Activity {
    public static final String EXTRA_POSITION = "ad_position";
    private String position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admob_interstitial);
        ViewGroup container = findViewById(R.id.ad_container);
        // A null position selects AdmobAdHelper's shared ad, which stays held for reuse.
        position = getIntent().getStringExtra(EXTRA_POSITION);
        View adView;
        if (position != null) {
            NativeAdManager manager = NativeAdManager.getInstance();
            adView = manager.inflateAdView(this, manager.getNativeAd(position));
        } else {
            adView = AdmobAdHelper.wrapAdView(this, AdmobAdHelper.getInstance().getNativeAd(),
                    getLayoutInflater().inflate(R.layout.ad_native_plain, container, false));
        }
        // No view when the ad is gone; the close control still ends the page.
        if (adView != null) {
            container.addView(adView);
        }
        findViewById(R.id.ad_close).setOnClickListener(new AdCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy caused by recreation, such as rotation, is not a close, so the ad stays for
        // the new instance.
        if (isFinishing()) {
            if (position != null) {
                // Only placement ads are destroyed; the helper keeps its own ad.
                NativeAdManager.getInstance().destroyNativeAd(position);
            }
            // The close is reported for the helper's ad too, with a null position.
            ActionManager.getInstance().onAdClosed(position);
        }
    }
}
