/*
 * Lists every sample set from the database in a vertical RecyclerView and, when the adapter
 * reports a tap, stores the chosen set's id in preferences and returns to the drum screen. Taps on
 * sets in the ON_SERVER state are ignored, so only sets in other states can become the current
 * one. The list field is filled in initView and read by onItemSelected, so an index from the
 * adapter must match positions in that same list.
 */
package drum.pads.machine.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.Toast;

import drum.pads.machine.R;
import drum.pads.machine.adapters.SamplesSetsRecyclerViewAdapter;
import drum.pads.machine.db.HelperFactory;
import drum.pads.machine.enums.FragmentEnum;
import drum.pads.machine.interfaces.callbacks.ISampleSetsRecyclerViewAdapterCallback;
import drum.pads.machine.models.SamplesSetModel;
import drum.pads.machine.sharedpreferences.SharedPreferences;

import java.util.List;

/**
 * Fragment represent samples settings.
 * Samples settings is list of sample sets.
 */
public class SamplesFragment extends BaseFragment implements ISampleSetsRecyclerViewAdapterCallback {

    /**
     * List that contains all sample sets
     */
    private List<SamplesSetModel> mSamplesSetModelList;

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        mCurrentView = inflater.inflate(R.layout.fragment_samples, null);

        // The same list instance is kept here and given to the adapter, so an index the adapter
        // reports addresses the same model in onItemSelected.
        mSamplesSetModelList = HelperFactory.getHelper().getSamplesSetsDAO().getSamplesSets();
        SamplesSetsRecyclerViewAdapter adapter =
                new SamplesSetsRecyclerViewAdapter(mSamplesSetModelList, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mMainActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onBackPressed() {
        // Leaving this screen always goes to the drum fragment, whose initView reads the selected
        // set id from preferences, so a choice saved here takes effect when that view is built.
        switchFragment(FragmentEnum.DRUM_FRAGMENT);
        return false;
    }

    @Override
    public void onItemSelected(int index) {
        // An ON_SERVER set does nothing when tapped; any other state, such as DEFAULT or
        // DOWNLOADED, is saved as the current set.
        switch (mSamplesSetModelList.get(index).getSampleSetState()) {
            case ON_SERVER:
                break;
            default:
                SharedPreferences.setCurrentSelectedSampleSet(mSamplesSetModelList.get(index).getId());
                Toast.makeText(mMainActivity, String.format("Selected %s", mSamplesSetModelList.get(index).getTitle()), Toast.LENGTH_SHORT).show();
                // Reuses the back path so that a selection and the back key end on the same
                // screen.
                onBackPressed();
                break;
        }
    }
}
