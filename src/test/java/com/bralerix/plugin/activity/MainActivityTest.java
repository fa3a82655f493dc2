/*
 * Robolectric tests for MainActivity: the logo and buttons chosen by the keyboard package, the
 * promotion pager turning its two preview pages, the apply and add-sticker buttons, push views and
 * the redirect to the splash. setUp() clears the ActionManager and AdmobAdHelper singletons by
 * reflection and destroys every placement ad. start() builds the activity with the given extras
 * and skip_splash flag, optionally marking the install guide shown first. Helpers compare
 * drawables by source resource, read EventReporter lines, and click, then run what is due.
 */
package com.bralerix.plugin.activity;

import static app.compat.resources.keyboard.names.PackageNames.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ads.admob.ActionType;
import app.ads.admob.AdmobAdHelper;
import app.ads.admob.NativeAdManager;
import com.bralerix.plugin.manager.ActionManager;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.view.PromotionView;
import com.bralerix.plugin.view.PushView;
import com.ikeyboard.emoji.scary.halloween.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.stream.Collectors;

import support.data.local.prefs.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A push payload with a single entry, used by the SmartCross test.
     */
    private static final String PUSH = "{\"list\":[{\"pkgName\":\"com.example.app\",\"title\":\"Example\","
            + "\"description\":\"An example app\",\"iconUrl\":\"https://example.com/icon.png\","
            + "\"imageUrl\":\"https://example.com/image.png\"}]}";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Singletons outlive a test in this JVM and have no public reset: drop them.
        for (Class<?> c : new Class<?>[]{ActionManager.class, AdmobAdHelper.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Destroys the placement ad under each ActionType name, so an ad left by another test is
        // not shown.
        for (ActionType t : ActionType.values()) NativeAdManager.getInstance().destroyNativeAd(t.name());
    }

    /**
     * Passing false for guideShown does not clear a mark set by an earlier start in the same test.
     */
    private ActivityController<MainActivity> start(Intent extras, boolean guideShown, boolean skipSplash) {
        if (guideShown) InstallGuideManager.getInstance().markShown(app);
        Intent intent = new Intent(app, MainActivity.class).putExtras(extras).putExtra("skip_splash", skipSplash);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static Intent pkg(String pkg) {
        return new Intent().putExtra("EXTRA_PKGNAME", pkg);
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // installPackage makes the package visible to the shadow PackageManager that the activity
        // queries.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int resId(android.graphics.drawable.Drawable d) {
        // Robolectric records which resource a drawable was loaded from; comparing that id avoids
        // comparing pixels.
        return shadowOf(d).getCreatedFromResId();
    }

    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle(0) runs tasks already due, such as ones the click posted, without moving the clock.
        idle(0);
    }

    private static void assertPage(Activity a, int page, String tab) {
        // Expects exactly two dots, one per page: the current page's dot uses main_dot_selected
        // and 1 - page picks the other, which uses main_dot.
        assertEquals(tab, findPromotion(a).getCurrentTabName());
        assertEquals(page, ((ViewPager) a.findViewById(R.id.install_preview)).getCurrentItem());
        ViewGroup dots = a.findViewById(R.id.indicator);
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.main_dot_selected, resId(dots.getChildAt(page).getBackground()));
        assertEquals(R.drawable.main_dot, resId(dots.getChildAt(1 - page).getBackground()));
    }

    private static PromotionView findPromotion(Activity a) {
        // The promotion view is reached as the parent of the pager.
        return (PromotionView) a.findViewById(R.id.install_preview).getParent();
    }

    @Test
    public void mainPageShowsPromotionAndTurnsPreviewPages() {
        ActivityController<MainActivity> c = start(pkg(SECONDARY_KEYBOARD), true, true);
        MainActivity a = c.get();
        // The secondary keyboard package picks the ic_logo_ikey logo; an empty package, started at
        // the end, picks ic_logo_kika_without_word.
        assertEquals(R.drawable.ic_logo_ikey, resId(((ImageView) a.findViewById(R.id.ic_icon)).getDrawable()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.applyTV).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.addToWhatsAppTV).getVisibility());
        ViewPager pager = a.findViewById(R.id.install_preview);
        // The adapter appears only after 500 ms, then the pager turns every 2 s: page 0 emoji_tab,
        // page 1 sticker_tab, back to 0.
        assertNull(pager.getAdapter());
        idle(500);
        assertEquals(2, pager.getAdapter().getCount());
        assertPage(a, 0, "emoji_tab");
        idle(2000);
        assertPage(a, 1, "sticker_tab");
        idle(2000);
        assertPage(a, 0, "emoji_tab");
        // Paused for 5 s, the pager loses its adapter while the tab name stays emoji_tab.
        c.pause();
        idle(5000);
        assertNull(pager.getAdapter());
        assertEquals("emoji_tab", findPromotion(a).getCurrentTabName());
        // Installing the sticker app's package while paused makes the add-to button visible on
        // resume.
        install("com.whatsapp");
        c.resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.addToWhatsAppTV).getVisibility());

        MainActivity d = start(pkg(""), true, true).get();
        assertEquals(R.drawable.ic_logo_kika_without_word, resId(((ImageView) d.findViewById(R.id.ic_icon)).getDrawable()));
    }

    @Test
    public void applyOffersInstallDialogOrRequestsAdStatus() {
        MainActivity a = start(pkg(SECONDARY_KEYBOARD), true, true).get();
        // With the keyboard not installed, apply opens the install dialog. Its install button
        // closes the dialog, opens the keyboard's store page and logs one dismiss event with
        // reason install_click and this app's package.
        click(a, R.id.applyTV);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.guide_install).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString()
                .startsWith("market://details?id=" + SECONDARY_KEYBOARD));
        // Keeps only EventReporter lines containing /dismiss, joined with |, so a second dismiss
        // event would break the equality.
        assertEquals("store_page_guide_install_dialog/dismiss {dismiss_reason=install_click, pkgName="
                + app.getPackageName() + "}", logs("EventReporter").lines()
                .filter(l -> l.contains("/dismiss")).collect(Collectors.joining("|")));
        // No active_click is logged while the keyboard is missing.
        assertFalse(logs("EventReporter").contains("active_click"));

        // Once the keyboard is installed, apply shows no further dialog, logs active_click with no
        // params (shown as {}) and sets theme_activated.
        install(SECONDARY_KEYBOARD);
        click(a, R.id.applyTV);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(logs("EventReporter").contains("active_click/item_button {}"));
        assertTrue(PrefsUtil.getBoolean(app, "theme_activated", false));
    }

    @Test
    public void addToAsksStickerAppAndLogsValidationError() {
        MainActivity a = start(new Intent(), true, true).get();
        // With checkActivities(true), an intent nothing resolves cannot start, so the sticker app
        // counts as missing and a toast is shown; with it off the request goes out.
        shadowOf(app).checkActivities(true);
        click(a, R.id.addToWhatsAppTV);
        assertEquals(app.getString(R.string.main_sticker_app_missing), ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);
        click(a, R.id.addToWhatsAppTV);
        // The enable request goes out for result with code 2001 and the pack id from resources.
        IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.getAction());
        assertEquals(2001, sent.requestCode);
        assertEquals(app.getString(R.string.sticker_pack_id), sent.intent.getStringExtra("sticker_pack_id"));
        // A cancelled result carrying validation_error is logged under tag AddStickerPackActivity
        // as Validation failed: followed by the message.
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "bad tray"));
        assertEquals("Validation failed:bad tray", logs("AddStickerPackActivity"));
    }

    @Test
    public void smartCrossIntentShowsOnePushView() {
        Intent push = new Intent().putExtra("openType", "SmartCross").putExtra("data", PUSH).putExtra("showAlert", false);
        ActivityController<MainActivity> c = start(push, true, true);
        MainActivity a = c.get();
        // The SmartCross push has inflated the push stub, so it is gone, while the promotion stub
        // is still an uninflated ViewStub.
        assertTrue(a.findViewById(R.id.promotionViewStub) instanceof android.view.ViewStub);
        assertNull(a.findViewById(R.id.pushViewStub));
        // A second identical intent must not add another push view; count() must still find
        // exactly one PushView under the content view.
        c.newIntent(new Intent(push));
        idle(1000);
        assertNull(a.findViewById(R.id.pushViewStub));
        assertEquals(1, count((ViewGroup) a.findViewById(android.R.id.content)));
        assertFalse(a.isFinishing());
    }

    private static int count(ViewGroup g) {
        int n = 0;
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            // Descends only into groups that are not PushViews, so views inside a PushView are
            // never counted.
            n += v instanceof PushView ? 1 : v instanceof ViewGroup ? count((ViewGroup) v) : 0;
        }
        return n;
    }

    @Test
    public void resumeClosesDialogOrRedirectsToSplash() {
        ActivityController<MainActivity> c = start(new Intent(), true, true);
        click(c.get(), R.id.applyTV);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Installing the primary keyboard and making it the default input method lets resume close
        // the open dialog and log dismiss with reason keyboard_activate.
        install(PRIMARY_KEYBOARD);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, PRIMARY_KEYBOARD + "/.Ime");
        c.pause().resume();
        assertFalse(dialog.isShowing());
        assertTrue(logs("EventReporter").contains("dismiss {dismiss_reason=keyboard_activate"));
        assertFalse(InstallGuideManager.getInstance().isDialogShown());

        // With the keyboard removed, starting without the guide shown or without skip_splash sends
        // MainActivity to the splash; with both set it stays and starts nothing.
        shadowOf(app.getPackageManager()).deletePackage(PRIMARY_KEYBOARD);
        assertSplash(start(new Intent(), false, true).get());
        assertSplash(start(new Intent(), true, false).get());
        MainActivity kept = start(new Intent(), true, true).get();
        assertFalse(kept.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void assertSplash(Activity a) {
        assertTrue(a.isFinishing());
        // Consumes the started intent and checks that it names SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
