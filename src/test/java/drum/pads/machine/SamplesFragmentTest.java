/*
 * Exercises the samples screen, reached through the drawer. It covers the list of kits, choosing a
 * downloaded kit, and leaving by back or by the up arrow. It also covers a kit marked ON_SERVER,
 * which a tap cannot select. Choosing a kit is checked end to end, from the stored selection and
 * the toast to the pads on the drum screen.
 */
package drum.pads.machine;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import drum.pads.machine.db.HelperFactory;
import drum.pads.machine.enums.SampleSetStateEnum;
import drum.pads.machine.models.SamplesSetModel;
import drum.pads.machine.sharedpreferences.SharedPreferences;
import drum.pads.machine.ui.activityes.MainActivity;
import drum.pads.machine.ui.fragments.DrumFragment;
import drum.pads.machine.ui.fragments.SamplesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SamplesFragmentTest extends AppTestCase {

    /**
     * Opens the screen from the drawer menu and draws 100 ms of frames so the list lays out the
     * rows that getChildAt reads.
     */
    private static RecyclerView openSamples(MainActivity activity) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.samples, 0);
        showFrames(activity, 100);
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    /**
     * Reads a row's title; row is a child index, so this works only for rows that are laid out.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void choosingAKitStoresItAndTheDrumScreenPlaysIt() {
        MainActivity activity = launch();
        RecyclerView list = openSamples(activity);
        assertEquals(activity.getString(R.string.title_samples_sets_fragment),
                ((Toolbar) activity.findViewById(R.id.activity_toolbar)).getTitle());
        assertEquals(2, list.getChildCount());
        assertEquals("Trap", title(list, 0));
        assertEquals("Club", title(list, 1));

        // Row 1 is Club, the second seeded kit, so its id becomes the stored selection.
        list.getChildAt(1).performClick();
        idle();
        List<SamplesSetModel> sets = HelperFactory.getHelper().getSamplesSetsDAO().getSamplesSets();
        assertEquals(sets.get(1).getId(), SharedPreferences.getCurrentSelectedSampleSet());
        assertEquals("Selected Club", ShadowToast.getTextOfLatestToast());
        assertTrue(currentFragment(activity) instanceof DrumFragment);
        // The pads are compared with the kit now stored, which shows the drum screen reloaded with
        // Club.
        DrumFragmentTest.assertPadsShowTheSelectedKit(activity);
    }

    @Test
    public void backAndTheUpArrowReturnToTheDrumScreen() {
        MainActivity activity = launch();
        openSamples(activity);
        activity.onBackPressed();
        idle();
        assertTrue(currentFragment(activity) instanceof DrumFragment);

        openSamples(activity);
        // Off the drum screen the toolbar button is the up arrow, and it also returns to the drum
        // screen.
        navigationButton(activity).performClick();
        idle();
        assertTrue(currentFragment(activity) instanceof DrumFragment);
    }

    @Test
    public void aKitStillOnTheServerCannotBeChosen() throws Exception {
        MainActivity activity = launch();
        long selected = SharedPreferences.getCurrentSelectedSampleSet();
        // Created after launch, so it follows the two seeded kits and shows as row 2.
        HelperFactory.getHelper().getSamplesSetsDAO().create(
                new SamplesSetModel("House", "On the server", SampleSetStateEnum.ON_SERVER));
        RecyclerView list = openSamples(activity);
        assertEquals("House", title(list, 2));

        list.getChildAt(2).performClick();
        idle();
        // No toast, no change of selection and no screen switch: the tap on an ON_SERVER row is
        // ignored.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(selected, SharedPreferences.getCurrentSelectedSampleSet());
        assertTrue(currentFragment(activity) instanceof SamplesFragment);
    }
}
