/*
 * Drives the app's launch in Robolectric and records each screen it reaches. start() walks a chain
 * of activities, building each from the intent the previous one started. Each is shot after 1.5 s
 * of looper time, and again after 8 s more if it has not finished itself. screen() numbers the
 * shots with a counter shared by both runs, gathers visible texts through collect() and draws the
 * decor view into a bitmap for the PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start in its host: launches SplashActivity as the launcher does, runs the main looper,
 * follows each activity that is started, prints each screen's visible texts and saves it as a PNG
 * under target/screens/. The first launch meets no keyboard installed (the install page); the
 * second one runs the splash into the main page. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Launch {
    /**
     * Runs on across both runs, so each PNG name is unique and follows the order the shots were
     * taken, e.g. 1-SplashActivity, then 2-SplashActivity.
     */
    private int shot = 0;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing is reset between the runs, so the second starts from whatever state the first
        // left behind.
        for (int run = 1; run <= 2; run++) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, SplashActivity.class);
            // At most four activities per run; the chain also ends as soon as no further activity
            // was started and the intent is null.
            for (int step = 0; intent != null && step < 4; step++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Idling moves the host's clock, so posted and delayed work up to that point runs
                // before the first shot.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                screen(activity);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
                // Only an activity still open after the 8 s is shot again and then finished by
                // hand before the next started intent is taken.
                if (!activity.isFinishing()) {
                    screen(activity);
                    activity.finish();
                }
                // Takes the earliest started intent not yet consumed; any other intents started
                // meanwhile stay queued for the following steps.
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private void screen(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = ++shot + "-" + activity.getClass().getSimpleName();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
        // A decor view never laid out has width or height 0, which createBitmap rejects, hence the
        // minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown() is false when the view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
