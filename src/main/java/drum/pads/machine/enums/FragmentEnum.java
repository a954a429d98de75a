package drum.pads.machine.enums;

import android.content.res.Resources;
import android.os.Bundle;

import drum.pads.machine.R;
import drum.pads.machine.ui.fragments.BaseFragment;
import drum.pads.machine.ui.fragments.DrumFragment;
import drum.pads.machine.ui.fragments.SamplesFragment;
import drum.pads.machine.ui.fragments.SplashFragment;

/**
 * Contain all fragments and has method which will create fragment.
 */
public enum FragmentEnum {
    SPLASH_FRAGMENT(0),
    DRUM_FRAGMENT(0),
    SAMPLES_SETS_FRAGMENT(R.string.title_samples_sets_fragment);

    // Id of resource which contain fragment title, 0 if fragment has no title.
    private int mFragmentResTitleId;

    FragmentEnum(int fragmentResTitleId) {
        mFragmentResTitleId = fragmentResTitleId;
    }

    /**
     * return fragment title represented as string.
     */
    public String getFragmentTitle(Resources resources) {
        // The id 0 short-circuits here, so getString is only called for fragments that have a real
        // title.
        return mFragmentResTitleId == 0 ? "" : resources.getString(mFragmentResTitleId);
    }

    /**
     * Instance fragment class which relates with current type of fragment.
     */
    public BaseFragment instanceFragment() {
        // Stays null only for a constant with no case below. Callers check for null before using
        // the result.
        BaseFragment resultFragment = null;
        switch (this) {
            case SPLASH_FRAGMENT:
                resultFragment = new SplashFragment();
                break;
            case DRUM_FRAGMENT:
                resultFragment = new DrumFragment();
                break;
            case SAMPLES_SETS_FRAGMENT:
                resultFragment = new SamplesFragment();
                break;
        }
        return resultFragment;
    }

    /**
     * Instance fragment class which relates with current type of fragment
     * and sets bundle to fragment arguments.
     */
    public BaseFragment instanceFragment(Bundle bundle) {
        BaseFragment resultFragment = instanceFragment();
        // Arguments are set only when both exist, so a null bundle leaves the new fragment without
        // arguments.
        if (resultFragment != null && bundle != null) {
            resultFragment.setArguments(bundle);
        }
        return resultFragment;
    }
}
