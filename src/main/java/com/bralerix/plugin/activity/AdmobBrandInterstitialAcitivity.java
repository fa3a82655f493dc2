package com.bralerix.plugin.activity;

/**
 * The page AdmobAdHelper.showBrandInterstitial opens: the same full-screen ad.
 */
public class AdmobBrandInterstitialAcitivity extends AdmobInterstitialActivity {
}
