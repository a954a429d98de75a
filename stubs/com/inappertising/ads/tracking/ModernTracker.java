// Stand-in for the outside ad and analytics SDK com.inappertising.ads: it sends nothing and only logs
// each event with its parameters.
package com.inappertising.ads.tracking;

import android.content.Context;
import android.util.Log;

import com.inappertising.ads.ExternalAnalyticsManager;

import java.util.Map;
import java.util.TreeMap;

public class ModernTracker {

    public enum TrackEvent {
        CONVERSION,
        IMPRESSION
    }

    public static void sendEvent(Context context, TrackEvent event, Map<String, String> params) {
        Log.i(ExternalAnalyticsManager.TAG, "sendEvent " + event + " " + new TreeMap<>(params));
    }
}
