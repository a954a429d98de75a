package drum.pads.machine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.inappertising.ads.ExternalAnalyticsManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import drum.pads.machine.sharedpreferences.SharedPreferences;
import drum.pads.machine.ui.activityes.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric. The app keeps its preferences in a static cache, which is
 * dropped after each test so that the next test's app starts from its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @After
    public void dropPreferencesCache() throws Exception {
        Field cache = SharedPreferences.class.getDeclaredField("sSharedPreferences");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    protected static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Draws the window once a frame, as a device does, which drives the drawer's slide.
     */
    protected static void showFrames(MainActivity activity, long millis) {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (long shown = 0; shown < millis; shown += 16) {
            window.draw(canvas);
            advance(16);
        }
    }

    protected static List<String> trackerLines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExternalAnalyticsManager.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * The toolbar's navigation button: the drawer's button on the drum screen, the up arrow elsewhere.
     */
    protected static View navigationButton(MainActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.activity_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("The toolbar has no navigation button");
    }

    protected static Fragment currentFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }
}
