/*
 * Sets up process-wide services when the application starts: crash reporting, analytics, the app's
 * preferences wrapper and the database helper, which is opened for writing so first-run table
 * creation happens at launch; onTerminate releases the helper.
 */
package drum.pads.machine;

import android.support.multidex.MultiDexApplication;

import com.inappertising.ads.ExternalAnalyticsManager;

import drum.pads.machine.db.HelperFactory;
import drum.pads.machine.utils.CrashReportHandler;

public class DrumPadApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReportHandler.attach(this);
        ExternalAnalyticsManager.initAllMetrics(this);
        // This runs before the helper is created because DatabaseHelper.onCreate writes the
        // current sample set through this class.
        drum.pads.machine.sharedpreferences.SharedPreferences.getSharedPreferences(this);
        HelperFactory.setHelper(this);
        try{
            HelperFactory.getHelper().getWritableDatabase();
        }catch (Exception e){
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HelperFactory.releaseHelper();
    }
}
