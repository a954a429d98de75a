package drum.pads.machine.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import drum.pads.machine.enums.FragmentEnum;
import drum.pads.machine.ui.activityes.MainActivity;

/**
 * Base of every screen that MainActivity shows. Subclasses build their view in initView and set
 * mCurrentView to it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The fragment's view, set by initView
     */
    protected View mCurrentView;

    /**
     * The activity that the fragment is attached to
     */
    protected MainActivity mMainActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, savedInstanceState);
        return mCurrentView;
    }

    protected abstract void initView(LayoutInflater inflater, Bundle savedInstanceState);

    public View findViewById(int id) {
        return mCurrentView.findViewById(id);
    }

    public void switchFragment(FragmentEnum fragmentEnum) {
        mMainActivity.switchFragment(fragmentEnum, null);
    }

    /**
     * @return true to let the activity handle back, false when the fragment has handled it
     */
    public boolean onBackPressed() {
        return true;
    }
}
