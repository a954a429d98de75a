/*
 * Shows the sample sets in a RecyclerView, one inflated item per set with its title and
 * description, and reports taps to a callback by adapter position. The adapter keeps the caller's
 * list by reference, so changes made to that list only appear after setSamplesSetModelList or a
 * notify call.
 */
package drum.pads.machine.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import drum.pads.machine.R;
import drum.pads.machine.interfaces.callbacks.ISampleSetsRecyclerViewAdapterCallback;
import drum.pads.machine.models.SamplesSetModel;

import java.util.List;

public class SamplesSetsRecyclerViewAdapter extends RecyclerView.Adapter<SamplesSetsRecyclerViewAdapter.SetViewHolder> {

    private List<SamplesSetModel> mSamplesSetModelList;
    private ISampleSetsRecyclerViewAdapterCallback mCallback;

    public SamplesSetsRecyclerViewAdapter(List<SamplesSetModel> samplesSetModelList, ISampleSetsRecyclerViewAdapterCallback callback){
        mSamplesSetModelList = samplesSetModelList;
        mCallback = callback;
    }

    /**
     * Replaces the backing list and redraws every row. A null list is allowed and shows as empty,
     * because getItemCount returns 0 for it.
     */
    public void setSamplesSetModelList(List<SamplesSetModel> samplesSetModelList) {
        mSamplesSetModelList = samplesSetModelList;
        notifyDataSetChanged();
    }

    @Override
    public SetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so its layout params are lost; the holder sets
        // match-parent width and wrap-content height itself.
        return new SetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sample_card, null));
    }

    @Override
    public void onBindViewHolder(final SetViewHolder holder, int position) {
        holder.mTitleTextView.setText(mSamplesSetModelList.get(position).getTitle());
        holder.mDescriptionTextView.setText(mSamplesSetModelList.get(position).getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null){
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays right after rows move. It can be RecyclerView.NO_POSITION
                    // (-1) while a row is being removed.
                    mCallback.onItemSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSamplesSetModelList == null ? 0 : mSamplesSetModelList.size();
    }

    class SetViewHolder extends RecyclerView.ViewHolder{

        private ImageView mCoverImageView;
        private TextView mTitleTextView;
        private TextView mDescriptionTextView;

        public SetViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mCoverImageView = (ImageView) itemView.findViewById(R.id.cover);
            mTitleTextView = (TextView) itemView.findViewById(R.id.title);
            mDescriptionTextView = (TextView) itemView.findViewById(R.id.description);
        }
    }
}
