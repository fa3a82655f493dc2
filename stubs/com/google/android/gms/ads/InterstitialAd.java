// Stand-in for the Google Mobile Ads class of this name: not the real SDK, only what app.ads.admob calls.
package com.google.android.gms.ads;

/** Only named as a map value type. */
public class InterstitialAd {
}
