/*
 * Robolectric tests for the rating prompt on MainActivity. start() brings MainActivity up online,
 * with the guide marked shown and skip_splash set, then idles 1 s. open() removes the stored flag
 * that records the prompt was shown, replays the activity result that prompts it and returns the
 * latest dialog. click() presses views in turn and drains the main looper after each. logged()
 * searches the EventReporter log lines.
 */
package app.rating;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import app.resources.util.PrefsProvider;
import com.bralerix.plugin.activity.MainActivity;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.ikeyboard.emoji.scary.halloween.R;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void start() {
        net(true);
        InstallGuideManager.getInstance().markShown(app);
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("skip_splash", true)).setup();
        idle(1000);
    }

    private void net(boolean up) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Forgets that the prompt was shown, then returns from the request that prompts it. */
    private Dialog open() {
        // commit() writes synchronously, so the flag is gone before onActivityResult reads it.
        PrefsProvider.getPreferences(app).edit().remove("com.kikatech.theme.shared.preference.key.RATE").commit();
        main.get().onActivityResult(102, 2, null);
        // Returns the last dialog created, so if no new prompt appears the earlier dialog comes
        // back; the first test relies on that with assertSame.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog d, int... ids) {
        for (int id : ids) {
            d.findViewById(id).performClick();
            ShadowLooper l = shadowOf(Looper.getMainLooper());
            // Runs queued tasks one at a time, at most 999, so an animation that keeps reposting
            // fails the assertion instead of hanging the test.
            for (int i = 0; i < 999 && !l.isIdle(); i++) l.runOneTask();
            assertTrue("its animations end", l.isIdle());
        }
    }

    private boolean promotionShown() {
        // The preview pager gets an adapter only once the promotion is shown, so a null adapter
        // means the promotion is still held back.
        return ((ViewPager) main.get().findViewById(R.id.install_preview)).getAdapter() != null;
    }

    private static boolean logged(String s) {
        // ShadowLog keeps lines written through android.util.Log, which is where EventReporter
        // sends every event.
        return ShadowLog.getLogsForTag("EventReporter").stream().anyMatch(l -> l.msg.contains(s));
    }

    @Test
    public void fiveStarsOpenStoreOnceWhilePromotionWaits() {
        Dialog d = open();
        assertTrue(d.isShowing());
        // While the dialog is open, resuming and idling must not bring up the promotion.
        main.pause().resume();
        idle(1000);
        assertFalse(promotionShown());
        View ok = d.findViewById(R.id.btn_ok);
        // OK stays disabled until a star is picked.
        assertFalse(ok.isEnabled());
        click(d, R.id.rating_star5);
        assertTrue(ok.isEnabled());
        click(d, R.id.btn_ok);
        assertFalse(d.isShowing());
        idle(600);
        // Five stars and OK close the dialog and, within 600 ms, open this app's store page; the
        // promotion then appears.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString()
                .startsWith("market://details?id=" + app.getPackageName()));
        assertTrue(promotionShown());
        // Once the prompt has been shown, a second result brings no new dialog, and neither does
        // clearing the flag while offline.
        main.get().onActivityResult(102, 2, null);
        assertSame(d, ShadowDialog.getLatestDialog());
        net(false);
        assertSame(d, open());
    }

    @Test
    public void lowRatingLeadsToFeedbackAndClosingLogsTheOpenStep() {
        Dialog d = open();
        // Closing with the delete icon logs the step the dialog was on, here rate.
        click(d, R.id.ic_delete);
        assertFalse(d.isShowing());
        assertTrue(logged("back_dialog=rate"));

        d = open();
        // Three stars then OK hide the star row and move to the feedback step, whose back-key
        // close logs feedback.
        click(d, R.id.rating_star3, R.id.btn_ok);
        assertEquals(View.GONE, d.findViewById(R.id.rating_star_layout).getVisibility());
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(d.isShowing());
        assertTrue(logged("back_dialog=feedback"));

        // One star, OK, OK reaches the feedback send and starts a mailto intent. With
        // checkActivities(true) nothing resolves it, so a toast is shown instead.
        click(open(), R.id.rating_star1, R.id.btn_ok, R.id.btn_ok);
        assertEquals("mailto", shadowOf(app).getNextStartedActivity().getData().getScheme());
        shadowOf(app).checkActivities(true);
        click(open(), R.id.rating_star1, R.id.btn_ok, R.id.btn_ok);
        assertTrue(ShadowToast.showedToast("There is no email client in your app!"));
    }
}
