/*
 * Covers the activity's navigation: the toolbar button, the drawer items that switch between the
 * drum and samples screens, and back closing an open drawer. It also checks that the splash screen
 * moves on to the drum screen only once the database helper is open. showFrames drives the drawer
 * slides, and advancing the looper drives the splash delay.
 */
package drum.pads.machine;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;

import org.junit.Test;

import drum.pads.machine.db.HelperFactory;
import drum.pads.machine.enums.FragmentEnum;
import drum.pads.machine.ui.activityes.MainActivity;
import drum.pads.machine.ui.fragments.DrumFragment;
import drum.pads.machine.ui.fragments.SamplesFragment;
import drum.pads.machine.ui.fragments.SplashFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestCase {

    @Test
    public void toolbarButtonOpensTheDrawerWhoseItemsSwitchScreensAndBackClosesIt() {
        MainActivity activity = launch();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        // The drawer is locked closed, so a swipe cannot open it, but the toolbar button still
        // does.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(navigation));

        navigationButton(activity).performClick();
        // 700 ms of frames lets the slide finish before the drawer's state is read.
        showFrames(activity, 700);
        assertTrue(drawer.isDrawerOpen(navigation));
        navigation.getMenu().performIdentifierAction(R.id.samples, 0);
        showFrames(activity, 700);
        assertTrue(currentFragment(activity) instanceof SamplesFragment);
        assertFalse(drawer.isDrawerOpen(navigation));

        navigation.getMenu().performIdentifierAction(R.id.drum, 0);
        showFrames(activity, 700);
        navigationButton(activity).performClick();
        showFrames(activity, 700);
        // With the drawer open, back closes it and leaves the drum screen in place.
        activity.onBackPressed();
        showFrames(activity, 700);
        assertFalse(drawer.isDrawerOpen(navigation));
        assertTrue(currentFragment(activity) instanceof DrumFragment);
    }

    @Test
    public void splashOpensTheDrumScreenOnceTheDatabaseIsOpen() {
        MainActivity activity = launch();
        activity.switchFragment(FragmentEnum.SPLASH_FRAGMENT, null);
        idle();
        assertTrue(currentFragment(activity) instanceof SplashFragment);
        // While the helper is open, 250 ms is enough for the splash to move on.
        advance(250);
        assertTrue(currentFragment(activity) instanceof DrumFragment);
    }

    @Test
    public void splashWaitsWhileTheDatabaseIsClosed() {
        MainActivity activity = launch();
        // With the helper released, the splash keeps waiting, here for a full second.
        HelperFactory.releaseHelper();
        activity.switchFragment(FragmentEnum.SPLASH_FRAGMENT, null);
        advance(1000);
        assertTrue(currentFragment(activity) instanceof SplashFragment);

        // Reopening the helper lets the splash move on within 250 ms.
        HelperFactory.setHelper(activity);
        advance(250);
        assertTrue(currentFragment(activity) instanceof DrumFragment);
    }
}
