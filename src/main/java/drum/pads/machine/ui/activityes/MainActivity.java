/*
 * Hosts one fragment area under a toolbar and navigation drawer, and switches screens by
 * FragmentEnum. On a fresh start it counts the launch through the preferences wrapper, builds the
 * toolbar and drawer, then shows the drum screen. switchFragment is the only code that changes the
 * current fragment and its enum. refreshToolbar then uses the enum to decide whether the
 * navigation button opens the drawer or acts as back, and rebuilds the options menu. On the drum
 * screen that menu shows the fragment's repeat state and forwards repeat commands to it.
 */
package drum.pads.machine.ui.activityes;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import drum.pads.machine.R;
import drum.pads.machine.enums.FragmentEnum;
import drum.pads.machine.sharedpreferences.SharedPreferences;
import drum.pads.machine.ui.fragments.BaseFragment;
import drum.pads.machine.ui.fragments.DrumFragment;
import drum.pads.machine.utils.EventSenderUtils;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set only by switchFragment, together with mCurrentFragmentEnum, so the enum tells which
     * fragment class this holds; the drum menu casts rely on that.
     */
    private BaseFragment mCurrentFragment;
    private FragmentEnum mCurrentFragmentEnum;
    private ActionBarDrawerToggle mToggle;
    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    /**
     * True on splash and drum, where the navigation button opens the drawer; false elsewhere,
     * where it acts as back.
     */
    private boolean mIsHomeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        // Runs first because setUpLaunchCount and getLaunchCount use the cached preferences this
        // call creates.
        SharedPreferences.getSharedPreferences(this);
        // A recreation after a rotation or other configuration change brings saved state and is
        // not a launch, so it is not counted.
        if (savedInstanceState == null) {
            SharedPreferences.setUpLaunchCount();
        }
        // Send conversion event on every third launch.
        if (savedInstanceState == null && SharedPreferences.getLaunchCount() % 3 == 0 && SharedPreferences.getLaunchCount() != 0) {
            EventSenderUtils.sendConversion(this);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.activity_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The default navigation icon is tinted with drawer_color, then set back as the
            // home-as-up indicator.
            Drawable upArrow = toolbar.getNavigationIcon();
            if (upArrow != null) {
                upArrow.setColorFilter(getResources().getColor(R.color.drawer_color), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Added as a drawer listener so the toggle's icon follows the drawer; syncState matches it
        // to the drawer's current state.
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();

        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);

        // Replaces the toggle's own click handling. While the drawer is open it does nothing.
        // Otherwise, on home screens it unlocks the drawer, which is kept locked closed, and opens
        // it; on other screens it goes back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout != null && mNavigationView != null
                        && !mDrawerLayout.isDrawerOpen(mNavigationView)) {
                    if (mIsHomeButton) {
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        mDrawerLayout.openDrawer(Gravity.START);
                    } else {
                        onBackPressed();
                    }
                }
            }
        });

        // Locked closed so the drawer cannot be swiped open; the listener unlocks it while open,
        // so it can be swiped shut, and relocks it on close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {
            }

            @Override
            public void onDrawerOpened(View view) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View view) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });

        // This also sets mCurrentFragmentEnum, which onCreateOptionsMenu switches on, so it ends
        // setup.
        switchFragment(FragmentEnum.DRUM_FRAGMENT, null);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. After that the fragment decides, and only a
        // true return, or no fragment at all, lets the activity handle back.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (mCurrentFragment == null || mCurrentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private void refreshToolbar() {
        // Makes the framework call onCreateOptionsMenu again, so the menu matches the new screen.
        invalidateOptionsMenu();

        if (mCurrentFragmentEnum != null) {
            setTitle(mCurrentFragmentEnum.getFragmentTitle(getResources()));

            // Splash and drum show the drawer icon; any other screen shows the up arrow and acts
            // as back.
            switch (mCurrentFragmentEnum) {
                case SPLASH_FRAGMENT:
                case DRUM_FRAGMENT:
                    mIsHomeButton = true;
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                    mToggle.setDrawerIndicatorEnabled(true);
                    break;
                default:
                    mIsHomeButton = false;
                    mToggle.setDrawerIndicatorEnabled(false);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the drum screen adds items; the cast below holds because switchFragment sets the
        // fragment and its enum together.
        switch (mCurrentFragmentEnum) {
            case DRUM_FRAGMENT:
                MenuInflater inflater = new MenuInflater(this);
                inflater.inflate(R.menu.drum_fragment_menu, menu);
                DrumFragment drumFragment = (DrumFragment) mCurrentFragment;
                MenuItem repeatItem = menu.findItem(R.id.repeat_mode);
                MenuItem stopRepeatItem = menu.findItem(R.id.stop_repeat);
                // The icons follow the fragment's current state, and stop is disabled while no
                // sample is repeating.
                if (drumFragment.isRepeatingMode()) {
                    repeatItem.setIcon(R.drawable.ic_repeat_on);
                } else {
                    repeatItem.setIcon(R.drawable.ic_repeat_off);
                }
                if (drumFragment.isRepeatedSampleExists()) {
                    stopRepeatItem.setIcon(R.drawable.ic_stop_on);
                    stopRepeatItem.setEnabled(true);
                } else {
                    stopRepeatItem.setIcon(R.drawable.ic_stop_off);
                    stopRepeatItem.setEnabled(false);
                }
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Mirrors the toolbar click handler: drawer on home screens, back elsewhere; control
            // then falls through to the screen-specific switch.
            case android.R.id.home:
                if (mIsHomeButton) {
                    mDrawerLayout.openDrawer(Gravity.START);
                } else {
                    onBackPressed();
                }
                break;
        }
        switch (mCurrentFragmentEnum) {
            case DRUM_FRAGMENT:
                // Repeat-mode and stop items are passed to the drum fragment, which owns the
                // repeat state.
                switch (item.getItemId()) {
                    case R.id.repeat_mode:
                        ((DrumFragment) mCurrentFragment).resetRepeatSampleMode();
                        return super.onOptionsItemSelected(item);
                    case R.id.stop_repeat:
                        ((DrumFragment) mCurrentFragment).stopSamplesRepeat();
                        return super.onOptionsItemSelected(item);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void switchFragment(FragmentEnum fragmentEnum, Bundle fragmentArguments) {
        // Asking for the screen already shown does nothing, so choosing drum in the drawer while
        // on drum only closes the drawer.
        if (fragmentEnum != mCurrentFragmentEnum) {
            BaseFragment fragment = fragmentEnum.instanceFragment(fragmentArguments);
            if (fragment != null) {
                setTitle(fragmentEnum.getFragmentTitle(getResources()));
                // Both fields are set before refreshToolbar, which reads mCurrentFragmentEnum.
                mCurrentFragment = fragment;
                mCurrentFragmentEnum = fragmentEnum;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_layout, fragment);
                // Lets the swap happen even after the activity's state is saved, at the cost that
                // it may not survive a state restore.
                fragmentTransaction.commitAllowingStateLoss();
                refreshToolbar();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.drum:
                switchFragment(FragmentEnum.DRUM_FRAGMENT, null);
                break;
            case R.id.samples:
                switchFragment(FragmentEnum.SAMPLES_SETS_FRAGMENT, null);
                break;
        }
        // The drawer closes for every item, including unmatched ids, and returning true shows the
        // item as selected.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
        return true;
    }
}
