/*
 * Callback reporting the position of a selected sample-set item.
 */
package drum.pads.machine.interfaces.callbacks;

public interface ISampleSetsRecyclerViewAdapterCallback {
    void onItemSelected(int position);
}
