/*
 * Robolectric tests for SplashActivity's timing and its three pages: progress splash, keyboard
 * install page and push page. The Choreographer is paused, and time moves through at(), which
 * idles a millisecond at a time up to an offset from t0, so assertions land on exact milliseconds.
 * Each start passes the keyboard package as EXTRA_PKGNAME. Each splash is recorded in pages and
 * torn down after the test. next() and nextMain() consume started intents.
 */
package app.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.admob.ActionType;
import app.ads.admob.NativeAdManager;
import app.compat.resources.keyboard.names.PackageNames;
import app.resources.util.PrefsProvider;
import com.bralerix.plugin.activity.MainActivity;
import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.service.KeyboardInstallNotificationService;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.ikeyboard.emoji.scary.halloween.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The keyboard package every splash is opened for; MainActivity is expected to receive it
     * back.
     */
    private static final String KB = PackageNames.SECONDARY_KEYBOARD;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<SplashActivity>> pages = new ArrayList<>();
    /**
     * Clock reading at the last start(); at() measures from it, so each start moves the origin.
     */
    private long t0;

    @Before
    public void reset() {
        ShadowChoreographer.setPaused(true); // the spinning logo's frames must not move the clock
        // Placement ads are kept process-wide; a loaded one skips the splash.
        for (ActionType t : ActionType.values()) NativeAdManager.getInstance().destroyNativeAd(t.name());
        network(true);
    }

    @After
    public void close() {
        // Live pages keep local-broadcast receivers that would hear the next test's broadcasts.
        for (ActivityController<SplashActivity> c : pages) if (!c.get().isDestroyed()) c.pause().stop().destroy();
    }

    private void network(boolean up) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private ActivityController<SplashActivity> start(Intent in) {
        // Taken before setup(), which itself moves the clock, so every offset counts from the
        // splash's creation.
        t0 = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class,
                in.setClass(app, SplashActivity.class).putExtra("EXTRA_PKGNAME", KB)).setup();
        pages.add(c);
        // Runs the first 20 ms so the page's first posted work, such as the offline toast, has
        // happened before the test looks.
        at(20);
        return c;
    }

    /** Runs the main looper to ms after the last start, a millisecond at a time (frames hold sync barriers). */
    private void at(long ms) {
        while (SystemClock.uptimeMillis() < t0 + ms) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }

    private Intent next() {
        // Consumes the earliest started intent; null when none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent nextMain() {
        Intent i = next();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void splashCountsUpWhileOnlineThenOpensMainAfterSevenSeconds() {
        InstallGuideManager.getInstance().markShown(app);
        Activity a = start(new Intent()).get();
        // Steps of 70 ms: the first status change lands by 54 %, the second from 55 % to 79 %.
        at(54 * 70);
        // At 3780 ms (54 × 70) the counter reads 54%.
        assertEquals("54%", text(a, R.id.tv_progress));
        assertEquals(app.getString(R.string.check_progress_2), text(a, R.id.tv_status));
        // At 5600 ms (80 × 70) the third status text is showing.
        at(80 * 70);
        assertEquals(app.getString(R.string.check_progress_3), text(a, R.id.tv_status));
        // The ad request fails (no-fill): that does not move on before the timeout.
        at(6999);
        // At 6999 ms the counter has stopped at 99% and nothing has started. One millisecond later
        // the 7 s timeout starts MainActivity with the keyboard package and finishes the splash.
        assertEquals("99%", text(a, R.id.tv_progress));
        assertNull(next());
        at(7000);
        assertEquals(KB, nextMain().getStringExtra("EXTRA_PKGNAME"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlineSplashToastsAndMovesOnAfterThreeSecondsUnlessSystemDialogsClose() {
        InstallGuideManager.getInstance().markShown(app);
        // Offline, the splash toasts at once and waits 3 s instead of 7.
        network(false);
        start(new Intent());
        assertEquals(app.getString(R.string.out_of_network), ShadowToast.getTextOfLatestToast());
        at(2999);
        assertNull(next());
        at(3000);
        nextMain();

        start(new Intent());
        // Received during the offline wait, this broadcast stops the splash from moving on: by
        // 8000 ms, well past 3000, nothing has started.
        app.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS")); // sent by the system, not in-process
        at(8000);
        assertNull(next());
    }

    @Test
    public void servedAdMovesOnAtOnceAndAnAdLoadedBeforeSkipsTheSplash() {
        InstallGuideManager.getInstance().markShown(app);
        // The served ad lets the first splash start MainActivity within its first 20 ms, without
        // the skip_splash extra.
        AdLoader.serve(new NativeAppInstallAd("Head", "Body", "Go", null));
        start(new Intent());
        assertFalse(nextMain().hasExtra("skip_splash"));
        // That ad is still loaded when the splash comes again.
        start(new Intent());
        // The second splash passes skip_splash true instead.
        assertTrue(nextMain().getBooleanExtra("skip_splash", false));
    }

    @Test
    public void installPageSendsToStoreSchedulesReminderAndLeadsOnOnceInstalled() {
        // The guide is not marked shown here, so the splash opens on the install page for the
        // keyboard.
        ActivityController<SplashActivity> c = start(new Intent());
        Activity a = c.get();
        assertEquals(R.drawable.ic_logo_ikey,
                shadowOf(((ImageView) a.findViewById(R.id.ic_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.splash_install_theme_description_theme_ikey), text(a, R.id.description));
        // Each click adds to install_page_click_install_count and starts the store page; the
        // second next() drops the second click's intent.
        a.findViewById(R.id.installLayout).performClick();
        a.findViewById(R.id.installLayout).performClick();
        assertEquals(2, PrefsProvider.getPreferences(app).getInt("install_page_click_install_count", 0));
        assertTrue(next().getDataString().startsWith("market://details?id=" + KB));
        next();
        // No keyboard yet: resuming stays on the page; leaving it schedules the reminder.
        shadowOf(App.getWorkerHandler().getLooper()).idle();
        assertNull(next());
        c.pause().stop().destroy();
        assertTrue(KeyboardInstallNotificationService.isScheduled(app));

        // clearHistory brings the install page back, and starting it cancels the reminder
        // scheduled before.
        InstallGuideManager.getInstance().clearHistory(app);
        c = start(new Intent());
        assertFalse(KeyboardInstallNotificationService.isScheduled(app));
        PackageInfo info = new PackageInfo();
        info.packageName = KB;
        // Once the keyboard is installed, a resume plus a worker-looper pass moves on to
        // MainActivity, and leaving the page then leaves no reminder scheduled.
        shadowOf(app.getPackageManager()).installPackage(info);
        c.pause().resume();
        shadowOf(App.getWorkerHandler().getLooper()).idle();
        assertEquals(KB, nextMain().getStringExtra("EXTRA_PKGNAME"));
        c.pause().stop().destroy();
        assertFalse(KeyboardInstallNotificationService.isScheduled(app));
    }

    @Test
    public void pushPayloadShowsPushPageOnceAndIsForwardedToMain() {
        String json = "{\"list\":[{\"pkgName\":\"com.example.app\",\"title\":\"Example\",\"description\":\"An example app\","
                + "\"iconUrl\":\"https://example.com/icon.png\",\"imageUrl\":\"https://example.com/image.png\"}]}";
        Intent push = new Intent().putExtra("data", json).putExtra("openType", "Push").putExtra("showAlert", false);
        // The push page shows the first list entry. Its install button opens that entry's store
        // page and empties the data extra on the splash's intent.
        Activity a = start(new Intent(push)).get();
        assertEquals("An example app", text(a, R.id.description));
        a.findViewById(R.id.install).performClick();
        assertTrue(next().getDataString().startsWith("market://details?id=com.example.app"));
        assertEquals("", a.getIntent().getStringExtra("data"));

        // The guide has been shown, so the splash comes next and hands the payload on.
        network(false);
        // Offline, the splash moves on after 3 s. MainActivity gets the same JSON, with openType
        // rewritten from Push to SmartCross and showAlert false.
        start(new Intent(push));
        at(3000);
        Intent main = nextMain();
        assertEquals(json, main.getStringExtra("data"));
        assertEquals("SmartCross", main.getStringExtra("openType"));
        assertFalse(main.getBooleanExtra("showAlert", true));
    }
}
