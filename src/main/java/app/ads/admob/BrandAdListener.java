package app.ads.admob;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Reports a failed helper request to its callback and to the log. The helper keeps its old ad.
 */
class BrandAdListener extends AdListener {
    final AdmobAdHelper helper;
    final AdLoadCallback callback;

    BrandAdListener(AdmobAdHelper helper, AdLoadCallback callback, Context context) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only failures arrive here; loaded ads come through the ad-type handlers.
        Log.w("AdmobAdHelper", "native ad failed to load, error " + errorCode);
        // The code becomes the reason text; for example, code 3 gives "error 3".
        this.callback.onAdFailed("error " + errorCode);
    }
}
