/*
 * Static wrapper over one Android preferences file that stores the launch count and the selected
 * sample set id. getSharedPreferences must run once before any other method, because the others
 * use the cached instance it creates.
 */
package drum.pads.machine.sharedpreferences;

import android.content.Context;

public class SharedPreferences {
    /**
     * Cached on the first getSharedPreferences call; later calls ignore their context.
     */
    private static android.content.SharedPreferences sSharedPreferences;

    private static final String CURRENT_SELECTED_SAMPLE_SET = "selected_samples_set";
    /**
     * Means no sample set has been selected yet.
     */
    private static final long DEFAULT_CURRENT_SELECTED_SAMPLE_SET = Long.MIN_VALUE;

    private static final String LAUNCH_COUNT_FIELD = "launch_count";
    private static final int LAUNCH_COUNT_FIELD_DEFAULT = 0;

    private static final String SHARED_PREFERENCES_NAME = SharedPreferences.class.getClass().getSimpleName();

    public static android.content.SharedPreferences getSharedPreferences(Context context) {
        if (sSharedPreferences == null) {
            sSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return sSharedPreferences;
    }

    /**
     * Reads and then writes, so a stored 2 becomes 3; with no stored value it becomes 1.
     */
    public static void setUpLaunchCount() {
        android.content.SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putInt(LAUNCH_COUNT_FIELD, getLaunchCount() + 1);
        editor.apply();
    }

    public static int getLaunchCount() {
        return sSharedPreferences.getInt(LAUNCH_COUNT_FIELD, LAUNCH_COUNT_FIELD_DEFAULT);
    }

    public static void setCurrentSelectedSampleSet(long sampleSetId) {
        android.content.SharedPreferences.Editor editor = sSharedPreferences.edit();
        editor.putLong(CURRENT_SELECTED_SAMPLE_SET, sampleSetId);
        editor.apply();
    }

    public static long getCurrentSelectedSampleSet() {
        return sSharedPreferences.getLong(CURRENT_SELECTED_SAMPLE_SET, DEFAULT_CURRENT_SELECTED_SAMPLE_SET);
    }
}
