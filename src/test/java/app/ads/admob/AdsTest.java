/*
 * Robolectric tests for the app's native ads: the splash ad, the placement interstitial, the
 * helper ad, the loader status codes and the main-to-splash redirect. Ads are fed with
 * AdLoader.serve before the code under test asks for one, and the tests expect a request with
 * nothing served to fail. reset() runs before and after each test. run() sets up an activity and
 * idles 500 ms. next() asserts on and consumes the next started intent.
 */
package app.ads.admob;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import com.bralerix.plugin.activity.*;
import com.bralerix.plugin.manager.*;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.ikeyboard.emoji.scary.halloween.R;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import support.data.local.prefs.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // No app API resets ActionManager (its once-per-process splash flag) or AdmobAdHelper's ad.
    @Before
    @After
    public void reset() throws Exception {
        // The field is static, so set takes null as its target.
        Field f = ActionManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        AdmobAdHelper.getInstance().nativeAd = null;
        // Destroys the placement ad kept under each ActionType name, so one served in an earlier
        // test cannot be shown in the next.
        for (ActionType t : ActionType.values()) NativeAdManager.getInstance().destroyNativeAd(t.name());
        net(true);
        // Every test starts with the install guide marked shown.
        InstallGuideManager.getInstance().markShown(app);
    }

    private void net(boolean up) {
        // Null active network info reads as offline; the CONNECTED Wi-Fi info reads as online.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static NativeAppInstallAd serve(String title) {
        NativeAppInstallAd ad = new NativeAppInstallAd(title, "body", "Install", null);
        AdLoader.serve(ad);
        return ad;
    }

    private <T extends Activity> ActivityController<T> run(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the 500 ms idle then runs
        // what it posted.
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(app, type)).setup();
        idle(500);
        return c;
    }

    private Intent next(Class<?> expected) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static Intent skip() {
        return new Intent().putExtra("skip_splash", true);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.nativeAdTitle)).getText().toString();
    }

    @Test
    public void splashAdMovesSplashOnAndNoFillWaitsForTimeout() throws Exception {
        // A served ad lets the splash start MainActivity within run()'s 500 ms and marks
        // ActionManager as loaded.
        serve("Splash");
        run(SplashActivity.class, new Intent()).pause().stop().destroy();
        next(MainActivity.class);
        assertTrue(ActionManager.getInstance().hasLoaded());
        // Called directly here, so the no-fill half begins from the same cleared state as a new
        // test.
        reset();
        // The splash's 7 s count from its start; setup() itself moves the host's clock on.
        long t0 = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> s = run(SplashActivity.class, new Intent());
        // Idles up to 6.5 s after t0 however long setup took, e.g. if setup moved the clock 300 ms
        // this idles 6200 ms. Nothing has started by then; one more second crosses the 7 s
        // timeout.
        idle(t0 + 6500 - SystemClock.uptimeMillis());
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(1000);
        next(MainActivity.class);
        s.pause().stop().destroy();
    }

    @Test
    public void placementAdShowsOnResumeAndIsDestroyedOnClose() {
        // Pausing and resuming MainActivity with a served ad starts the interstitial for position
        // Ins_active. Closing it must destroy the ad and drop it from NativeAdManager.
        NativeAppInstallAd ad = serve("Placement");
        ActivityController<MainActivity> m = run(MainActivity.class, skip());
        m.pause().resume();
        Intent i = next(AdmobInterstitialActivity.class);
        assertEquals("Ins_active", i.getStringExtra(AdmobInterstitialActivity.EXTRA_POSITION));
        ActivityController<AdmobInterstitialActivity> a = Robolectric.buildActivity(AdmobInterstitialActivity.class, i).setup();
        assertEquals("Placement", title(a.get()));
        a.get().findViewById(R.id.ad_close).performClick();
        a.pause().stop().destroy();
        assertTrue(ad.isDestroyed());
        assertNull(NativeAdManager.getInstance().getNativeAd("Ins_active"));
        idle(500);

        serve("NoAd");
        // With noAd set, the ad is still loaded and kept under Ins_active, but resuming starts no
        // interstitial.
        PrefsUtil.putBoolean(app, "noAd", true);
        run(MainActivity.class, skip()).pause().resume();
        assertNotNull(NativeAdManager.getInstance().getNativeAd("Ins_active"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void helperAdShowsAsInterstitialAndAsBrandAfterPush() {
        // Stores a banner unit id in the remote_config preferences before the helper loads.
        app.getSharedPreferences("remote_config", 0).edit().putString("banner_ad_unit_id", "unit-banner").commit();
        serve("Helper");
        // loadAd(null) with a served ad reports loaded after 100 ms; the next MainActivity then
        // shows it as an interstitial.
        ActionManager.getInstance().loadAd(null);
        idle(100);
        assertTrue(ActionManager.getInstance().isAdLoaded());
        run(MainActivity.class, skip());
        Intent i = next(AdmobInterstitialActivity.class);
        assertEquals("Helper", title(Robolectric.buildActivity(AdmobInterstitialActivity.class, i).setup().get()));
        // A SmartCross push opened on MainActivity leads to the brand interstitial rather than the
        // plain one.
        run(MainActivity.class, skip().putExtra("openType", "SmartCross").putExtra("showAlert", false).putExtra("data",
                "{\"list\":[{\"pkgName\":\"com.example.app\",\"title\":\"Example\"}]}"));
        next(AdmobBrandInterstitialAcitivity.class);
    }

    @Test
    public void loaderStatusHoldsBackAdsUntilStopped() {
        ActivityController<MainActivity> m = run(MainActivity.class, skip());
        // Both loaders come from createLoader(null): the first finds the served ad, the second
        // finds none and ends stopped.
        var loader = AdManagerFactory.createLoader(null);
        serve("Status");
        // 142, 144 and 146 are the LOADING, LOADED and STOPPED values of the loader interface. The
        // first call only starts the load; 100 ms of looper time delivers the served ad.
        assertEquals(142, loader.requestStatus(m.get()));
        idle(100);
        assertEquals(144, loader.requestStatus(m.get()));
        // After stop() the status reads STOPPED even though the ad had loaded.
        loader.stop();
        assertEquals(146, loader.requestStatus(m.get()));
        var failing = AdManagerFactory.createLoader(null);
        assertEquals(142, failing.requestStatus(m.get()));
        idle(100);
        assertEquals(146, failing.requestStatus(m.get()));

        // After loadAdStatus() the first resume starts nothing; only the second starts the
        // interstitial.
        m.get().loadAdStatus();
        m.pause().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        m.pause().resume();
        next(AdmobInterstitialActivity.class);
    }

    @Test
    public void mainGoesToSplashOnceAndNotBackWithoutAd() throws Exception {
        // Without skip_splash, MainActivity finishes at once and starts the splash. After its 7 s
        // the splash starts a MainActivity that stays and starts nothing more, so the redirect
        // happens once.
        ActivityController<MainActivity> m = run(MainActivity.class, new Intent());
        assertTrue(m.get().isFinishing());
        ActivityController<SplashActivity> s = run(SplashActivity.class, next(SplashActivity.class));
        idle(7000);
        m = run(MainActivity.class, next(MainActivity.class));
        assertFalse(m.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        s.pause().stop().destroy();

        reset();
        // Offline, MainActivity does not redirect to the splash even without skip_splash.
        net(false);
        assertFalse(run(MainActivity.class, new Intent()).get().isFinishing());
    }
}
