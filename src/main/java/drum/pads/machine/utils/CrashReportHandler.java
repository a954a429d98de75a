package drum.pads.machine.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes each uncaught exception to the log and to crash_report.txt in the app's files folder, then
 * hands it to the handler that was there before, so the process ends as it did before.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReportHandler";
    private static final String CRASH_REPORT_FILE = "crash_report.txt";

    private Context mContext;
    private Thread.UncaughtExceptionHandler mPreviousHandler;

    private CrashReportHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        mContext = context;
        mPreviousHandler = previousHandler;
    }

    public static void attach(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashReportHandler(context, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String report = "Thread: " + thread.getName() + "\n" + Log.getStackTraceString(throwable);
        Log.e(TAG, report);
        try {
            FileOutputStream outputStream = mContext.openFileOutput(CRASH_REPORT_FILE, Context.MODE_PRIVATE);
            try {
                outputStream.write(report.getBytes("UTF-8"));
            } finally {
                outputStream.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not write " + CRASH_REPORT_FILE, e);
        }
        if (mPreviousHandler != null) {
            mPreviousHandler.uncaughtException(thread, throwable);
        }
    }
}
