/*
 * Robolectric tests that launch SplashActivity and check four things: which splash fragment it
 * shows, the keyboard-install reminder service, the install status codes, and analytics logging.
 * start runs the activity to the resumed state, and page reads the fragment in the splash
 * container. install registers a fake package with the shadow package manager. runReminder runs
 * the reminder service once and returns every posted notification. The guide singleton and the
 * application are shared across launches within one test, so clearHistory is called wherever a
 * test needs the guide to count as due again.
 */
package com.bralerix.plugin.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.Log;

import app.compat.resources.InstallManager;
import app.compat.resources.keyboard.names.PackageNames;
import app.splash.InstallFragment;
import app.splash.SplashFragment;
import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.service.KeyboardInstallNotificationService;
import com.ikeyboard.emoji.scary.halloween.R;
import common.core.analytics.Analytics;
import common.theme.stats.EventReporter.AnalyticsParams;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The instance getInstance returns, so whatever it records about a shown dialog carries over
     * from one launch to the next within a test.
     */
    private final InstallGuideManager guide = InstallGuideManager.getInstance();

    private static ActivityController<SplashActivity> start() {
        // setup() drives create, start, postCreate and resume, so the fragment is already attached
        // when page is called.
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static Fragment page(ActivityController<SplashActivity> c) {
        // A missing fragment gives null, which makes every instanceof assertion below fail.
        return c.get().getFragmentManager().findFragmentById(R.id.splash_container);
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // From here on the package shows up in package manager queries for the rest of the test.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private List<android.app.Notification> runReminder() {
        Robolectric.buildService(KeyboardInstallNotificationService.class).create().startCommand(0, 1);
        // Running the service once is expected to clear its own schedule.
        assertFalse(KeyboardInstallNotificationService.isScheduled(app));
        return shadowOf((NotificationManager) app.getSystemService(Activity.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void reminderScheduledOnCloseCancelledOnReopenAndOpensSplash() {
        ActivityController<SplashActivity> first = start();
        assertTrue(page(first) instanceof InstallFragment);
        // Closing with no keyboard installed is expected to schedule the reminder.
        first.pause().stop().destroy();
        assertTrue(KeyboardInstallNotificationService.isScheduled(app));
        // Without this the second launch would show SplashFragment, because the guide was already
        // shown; see installGuideDueUntilShown.
        guide.clearHistory(app);
        assertTrue(page(start()) instanceof InstallFragment);
        // Reopening the activity cancels the pending reminder.
        assertFalse(KeyboardInstallNotificationService.isScheduled(app));
        List<android.app.Notification> posted = runReminder();
        assertEquals(1, posted.size());
        // The shadow exposes the Intent wrapped in the notification's PendingIntent, so the tap
        // target can be checked.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void noReminderOnceKeyboardInstalled() {
        ActivityController<SplashActivity> c = start();
        // The keyboard is installed while the activity is still open, so the check made on close
        // already sees it.
        install(PackageNames.DEFAULT_KEYBOARD);
        c.pause().stop().destroy();
        assertFalse(KeyboardInstallNotificationService.isScheduled(app));
        assertTrue(runReminder().isEmpty());
    }

    @Test
    public void installStatusFollowsPackagesAndDefaultIme() {
        InstallManager m = InstallManager.getInstance();
        // Traced values: no keyboard gives 1, the secondary package installed gives 2, and a
        // default IME of the installed secondary gives 4.
        assertEquals(1, m.getState(app).getStatus());
        install(PackageNames.SECONDARY_KEYBOARD);
        assertEquals(2, m.getState(app).getStatus());
        // A default IME of a keyboard that is not installed does not count.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                PackageNames.PRIMARY_KEYBOARD + "/.Ime");
        assertEquals(2, m.getState(app).getStatus());
        // The value has the form package/class of an input-method component, here pointing at the
        // installed secondary keyboard.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                PackageNames.SECONDARY_KEYBOARD + "/.Ime");
        assertEquals(4, m.getState(app).getStatus());
    }

    @Test
    public void installGuideDueUntilShown() {
        assertTrue(guide.shouldShow(app));
        assertTrue(page(start()) instanceof InstallFragment);
        // Showing the guide once marks it shown, so the next launch falls through to
        // SplashFragment.
        assertTrue(guide.isDialogShown());
        assertTrue(page(start()) instanceof SplashFragment);
        guide.clearHistory(app);
        assertTrue(guide.shouldShow(app));
        // An installed keyboard package stops the guide even after its history is cleared.
        install(PackageNames.PRIMARY_KEYBOARD_ALT);
        assertFalse(guide.shouldShow(app));
    }

    @Test
    public void eventsReachLogInOrder() {
        // The log is cleared so that indexes 0 and 1 are exactly the two events below.
        ShadowLog.clear();
        AnalyticsParams p = new AnalyticsParams();
        p.put("z", "1");
        p.put("a", "2");
        Analytics.logEvent(app, "install", "click", p);
        Analytics.logAction(app, "open");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EventReporter");
        // z comes before a, so parameters are expected in insertion order, not sorted.
        assertEquals("install/click {z=1, a=2}", logs.get(0).msg);
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("action/open {}", logs.get(1).msg);
    }
}
