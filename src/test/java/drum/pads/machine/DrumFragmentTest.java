/*
 * Drives the drum screen through its pads and toolbar menu, with ShadowDeviceSoundPool standing in
 * for the device's SoundPool. One test shows that pads behind the loading cover ignore touches
 * until every sample has reported loaded. The other follows repeat mode from switching it on,
 * through a looping play, to stopping it.
 */
package drum.pads.machine;

import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.util.List;

import drum.pads.machine.db.HelperFactory;
import drum.pads.machine.enums.DrumButtonTypeEnum;
import drum.pads.machine.models.SampleModel;
import drum.pads.machine.sharedpreferences.SharedPreferences;
import drum.pads.machine.ui.activityes.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrumFragmentTest extends AppTestCase {

    /**
     * The twelve pad views in kit order; the pad at index i shows sample i of the selected set.
     */
    static final int[] PADS = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
            R.id.seven, R.id.eight, R.id.nine, R.id.ten, R.id.eleven, R.id.twelve};

    /**
     * Each pad's image must be the drawable of the DrumButtonTypeEnum constant whose ordinal is
     * the sample's color. For example, a color of 2 means the third constant's drawable.
     */
    static void assertPadsShowTheSelectedKit(MainActivity activity) {
        List<SampleModel> samples = HelperFactory.getHelper().getSamplesDAO()
                .getSamples(SharedPreferences.getCurrentSelectedSampleSet());
        for (int i = 0; i < PADS.length; i++) {
            ImageView pad = (ImageView) activity.findViewById(PADS[i]).findViewById(R.id.button_image_view);
            assertEquals(DrumButtonTypeEnum.values()[samples.get(i).getColor()].getButtonResDrawable(),
                    shadowOf(pad.getDrawable()).getCreatedFromResId());
        }
    }

    private static void touch(MainActivity activity, int pad) {
        long now = SystemClock.uptimeMillis();
        // Sends a single ACTION_DOWN at (1, 1) inside the pad with no ACTION_UP after it, so the
        // tests expect the pad to react to the press alone.
        activity.findViewById(pad).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void padsShowTheirTypeAndPlayTheirSampleOnceEverySampleHasLoaded() {
        MainActivity activity = launch();
        assertPadsShowTheSelectedKit(activity);
        ShadowDeviceSoundPool pool = ShadowDeviceSoundPool.latest();
        View cover = activity.findViewById(R.id.loading_layout);

        // Before LOAD_MILLIS have passed, no sample has reported loaded, so this touch is dropped
        // and the cover stays up.
        touch(activity, R.id.three);
        assertTrue(pool.playbacks.isEmpty());
        assertEquals(View.VISIBLE, cover.getVisibility());

        advance(ShadowDeviceSoundPool.LOAD_MILLIS);
        assertEquals(View.GONE, cover.getVisibility());
        touch(activity, R.id.three);
        assertEquals(1, pool.playbacks.size());
        // The shadow numbers sounds 1, 2, 3 in load order, and the third pad's play is expected to
        // carry id 3; loop 0 means it plays once.
        assertEquals(3, pool.playbacks.get(0).soundId);
        assertEquals(0, pool.playbacks.get(0).loop);
    }

    @Test
    public void repeatLoopsTheNextPadUntilStop() {
        MainActivity activity = launch();
        advance(ShadowDeviceSoundPool.LOAD_MILLIS);
        ShadowDeviceSoundPool pool = ShadowDeviceSoundPool.latest();
        Menu menu = ((Toolbar) activity.findViewById(R.id.activity_toolbar)).getMenu();
        View loopMark = activity.findViewById(R.id.five).findViewById(R.id.anim_image_view);

        // Switching repeat mode on changes the icon, but stop stays disabled until something is
        // looping.
        menu.performIdentifierAction(R.id.repeat_mode, 0);
        idle();
        assertEquals(R.drawable.ic_repeat_on, shadowOf(menu.findItem(R.id.repeat_mode).getIcon()).getCreatedFromResId());
        assertFalse(menu.findItem(R.id.stop_repeat).isEnabled());

        touch(activity, R.id.five);
        idle();
        // The pad touched after repeat mode plays with loop -1, SoundPool's value for looping
        // without end, and shows its loop mark.
        assertEquals(-1, pool.playbacks.get(0).loop);
        assertEquals(View.VISIBLE, loopMark.getVisibility());
        assertTrue(menu.findItem(R.id.stop_repeat).isEnabled());

        menu.performIdentifierAction(R.id.stop_repeat, 0);
        idle();
        // Stop sets loop 0 on stream 1, the first and only stream played, which ends the loop.
        assertEquals(0, (int) pool.loops.get(1));
        assertEquals(View.GONE, loopMark.getVisibility());
        assertFalse(menu.findItem(R.id.stop_repeat).isEnabled());
    }
}
