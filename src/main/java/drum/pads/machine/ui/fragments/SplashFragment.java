/*
 * Shows the splash layout and checks every 250 ms, while resumed, whether the database helper
 * reports it is open, then switches to the drum fragment. onResume posts the first check and
 * onPause removes any pending one, so checking only runs while the fragment is resumed. Each run
 * clears the handler's queue before deciding, so it leaves at most one new post queued.
 */
package drum.pads.machine.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import drum.pads.machine.R;
import drum.pads.machine.db.HelperFactory;
import drum.pads.machine.enums.FragmentEnum;

/**
 * This is splash fragment.
 * Shown on start app launch.
 */
public class SplashFragment extends BaseFragment {
    /**
     * Delay before switching fragment and between database open checks
     */
    private static final long SPLASH_POST_DELAY = 250;

    private Handler mSwitchFragmentHandler;
    private Runnable mSwitchFragmentRunnable;

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        mCurrentView = inflater.inflate(R.layout.fragment_splash, null);

        mSwitchFragmentHandler = new Handler();
        mSwitchFragmentRunnable = new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps repeated posts from piling up while the database is slow to
                // open.
                cancelHandler();
                if (HelperFactory.isIsDBOpened()){
                    switchFragment(FragmentEnum.DRUM_FRAGMENT);
                } else {
                    // Reposts itself, so checking continues until the database opens or the
                    // fragment pauses.
                    mSwitchFragmentHandler.postDelayed(this, SPLASH_POST_DELAY);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        mSwitchFragmentHandler.postDelayed(mSwitchFragmentRunnable,SPLASH_POST_DELAY);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelHandler();
    }

    private void cancelHandler(){
        mSwitchFragmentHandler.removeCallbacks(mSwitchFragmentRunnable,null);
        // Passing null drops every callback and message queued on this handler, not only the
        // runnable removed above.
        mSwitchFragmentHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
