/*
 * Builds and sends analytics events through the ad SDK. Screen-transition, push, button, selector
 * and gender events go out as small JSON strings assembled by concatenation. Conversion and
 * impression events go to the tracker with a parameter map holding the affiliate, publisher and
 * app ids from string resources. The open-to and open-from senders also record the last pair of
 * screen names in public static fields.
 */
package drum.pads.machine.utils;

import android.content.Context;

import com.inappertising.ads.ExternalAnalyticsManager;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.tracking.ModernTracker;

import drum.pads.machine.R;

import java.util.HashMap;
import java.util.Map;

public class EventSenderUtils {

    /**
     * Hold the arguments of the most recent sendEventOpenTo or sendEventOpenFrom call, after any
     * null was replaced by "null".
     */
    public static String prevFragment;
    public static String currentFragment;

    /**
     * Sends conversion event to the Inappertising tracker
     */
    public static void sendConversion(Context context) {
        ModernTracker.sendEvent(context.getApplicationContext(), ModernTracker.TrackEvent.CONVERSION, getAnalyticsParams(context));
    }

    public static void sendEventOpenTo(String prevFragment, String fragment) {
        // A null name becomes the literal text "null", so the JSON keys are still quoted strings.
        if (prevFragment == null) {
            prevFragment = "null";
        }
        if (fragment == null) {
            fragment = "null";
        }

        // Keyed by destination first: prevFragment "samples" and fragment "drum" give
        // {"drum":{"samples":"button"}}.
        ExternalAnalyticsManager.sendOnlyAppMetricsEvent("UI.open.to",
                "{\"" + fragment + "\":{\"" + prevFragment + "\":\"button\"}}");

        currentFragment = fragment;
        EventSenderUtils.prevFragment = prevFragment;
    }

    public static void sendEventOpenFrom(String prevFragment, String fragment) {

        if (prevFragment == null) {
            prevFragment = "null";
        }
        if (fragment == null) {
            fragment = "null";
        }

        // Same shape as the open-to event but keyed by the source first, giving
        // {"samples":{"drum":"button"}} for the same names.
        ExternalAnalyticsManager.sendOnlyAppMetricsEvent("UI.open.from",
                "{\"" + prevFragment + "\":{\"" + fragment + "\":\"button\"}}");

        currentFragment = fragment;
        EventSenderUtils.prevFragment = prevFragment;
    }

    public static void sendEventLocalPushShow(int id, int group, int dayCounter) {
        // The numbers become keys and a string value, so id 3, group 1 and day 2 give
        // {"3":{"1":"2"}}.
        ExternalAnalyticsManager.sendOnlyAppMetricsEvent("push.impression",
                "{\"" + id + "\":{\"" + group + "\":\"" + dayCounter + "\"}}");
    }

    public static void sendEventLocalPushClick(int id, int group) {
        ExternalAnalyticsManager.sendOnlyAppMetricsEvent("push.click",
                "{\"" + id + "\":\"" + group + "\"}");
    }

    public static void sendEventGender(String event, String gender) {

        // Nothing is sent unless both the event name and the gender are non-null.
        if (gender != null && event != null) {
            ExternalAnalyticsManager.sendOnlyAppMetricsEvent(event,
                    "{\"gender\":\"" + gender + "\"}");
        }
    }

    public static void sendEventButton(String screenName, String buttonName) {
        ExternalAnalyticsManager.sendOnlyAppMetricsEvent("UI.button", "{\"" + screenName + "\":\"" + buttonName + "\"}");
    }


    /**
     * value must be non-null because equals is called on it; when the new value equals the
     * previous one, no event is sent.
     */
    public static void sendEventSelector(String fragment, String selector, String value, String prevValue) {
        // {"screenName":{"selectorName":{"new_value":"old_value"}}}
        if (!value.equals(prevValue)) {
            ExternalAnalyticsManager.sendOnlyAppMetricsEvent("UI.selector","{\"" + fragment + "\":{\"" + selector + "\":{\"" + value + "\":\"" + prevValue + "\"}}}");
        }
    }

    public static void loadAppWall(Context context) {
        SDKManager.showAppWall(context, true, null, false, false);
        // The app wall is requested first, then an impression event is recorded with request_type
        // set to appwall.
        sendEvent(context, "request_type", "appwall");
    }

    public static void sendEvent(Context context, String requestType, String value) {
        Map<String, String> result = getAnalyticsParams(context);
        // The extra key goes into the fresh map from getAnalyticsParams, so separate calls never
        // share entries.
        result.put(requestType, value);
        ModernTracker.sendEvent(context.getApplicationContext(), ModernTracker.TrackEvent.IMPRESSION, result);
    }

    public static Map<String, String> getAnalyticsParams(Context context) {
        // A new map on each call lets callers such as sendEvent add their own keys.
        Map<String, String> result = new HashMap<>();
        result.put("aff", context.getResources().getString(R.string.affId));
        result.put("pub", context.getResources().getString(R.string.pubId));
        result.put("app", context.getResources().getString(R.string.appId));
        return result;
    }
}
