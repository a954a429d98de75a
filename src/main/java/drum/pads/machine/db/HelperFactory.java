/*
 * Holds one process-wide DatabaseHelper obtained from ORMLite's OpenHelperManager, plus an open
 * flag that DatabaseHelper.onOpen sets. getHelper returns null until setHelper runs. setHelper
 * acquires the helper only once, and releaseHelper drops it and clears the flag.
 */
package drum.pads.machine.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public class HelperFactory {

    private static DatabaseHelper mDatabaseHelper;

    private static boolean mIsDBOpened = false;

    public static DatabaseHelper getHelper() {
        return mDatabaseHelper;
    }

    public static void setHelper(Context context) {
        if(mDatabaseHelper == null) {
            mDatabaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            mDatabaseHelper.getWritableDatabase();
        }
    }

    public static void releaseHelper() {
        OpenHelperManager.releaseHelper();
        mDatabaseHelper = null;
        mIsDBOpened = false;
    }

    public static boolean isIsDBOpened() {
        return mIsDBOpened;
    }

    public static void setIsOpened() {
        HelperFactory.mIsDBOpened = true;
    }
}
