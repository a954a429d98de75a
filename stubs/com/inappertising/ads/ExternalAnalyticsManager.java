// Stand-in for the outside ad and analytics SDK com.inappertising.ads: it sends nothing and only logs
// each call, so a run shows what the app sent.
package com.inappertising.ads;

import android.content.Context;
import android.util.Log;

public class ExternalAnalyticsManager {

    public static final String TAG = "Inappertising";

    public static void initAllMetrics(Context context) {
        Log.i(TAG, "initAllMetrics " + context.getPackageName());
    }

    public static void sendOnlyAppMetricsEvent(String event, String json) {
        Log.i(TAG, "sendOnlyAppMetricsEvent " + event + " " + json);
    }
}
