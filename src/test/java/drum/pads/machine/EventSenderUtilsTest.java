/*
 * Checks the tracker line that each EventSenderUtils call writes, read back from the log through
 * trackerLines. It also checks that a call with a missing value, or a selector left unchanged,
 * writes nothing.
 */
package drum.pads.machine;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import drum.pads.machine.utils.EventSenderUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EventSenderUtilsTest extends AppTestCase {

    /**
     * The fixed parameters that each sendEvent line carries before any extra key.
     */
    private static final String PARAMS = "aff=aff-placeholder, app=app-placeholder, pub=pub-placeholder";

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Drops log lines written before the test body runs, such as during application start, so
     * trackerLines holds only this test's calls.
     */
    @Before
    public void forgetTheStart() {
        ShadowLog.clear();
    }

    @Test
    public void eachCallReachesTheTrackerWithItsPayload() {
        EventSenderUtils.sendConversion(mContext);
        // A null source is written as the key "null" in the nested payload.
        EventSenderUtils.sendEventOpenTo(null, "drum");
        EventSenderUtils.sendEventOpenFrom("drum", "samples");
        EventSenderUtils.sendEventLocalPushShow(3, 1, 2);
        EventSenderUtils.sendEventLocalPushClick(3, 1);
        EventSenderUtils.sendEventGender("profile", "female");
        EventSenderUtils.sendEventButton("drum", "repeat");
        EventSenderUtils.sendEventSelector("samples", "kit", "Club", "Trap");
        // This one call gives two lines: the app wall request and an IMPRESSION tagged
        // request_type=appwall.
        EventSenderUtils.loadAppWall(mContext);
        EventSenderUtils.sendEvent(mContext, "screen", "drum");

        assertEquals(Arrays.asList(
                "sendEvent CONVERSION {" + PARAMS + "}",
                "sendOnlyAppMetricsEvent UI.open.to {\"drum\":{\"null\":\"button\"}}",
                "sendOnlyAppMetricsEvent UI.open.from {\"drum\":{\"samples\":\"button\"}}",
                "sendOnlyAppMetricsEvent push.impression {\"3\":{\"1\":\"2\"}}",
                "sendOnlyAppMetricsEvent push.click {\"3\":\"1\"}",
                "sendOnlyAppMetricsEvent profile {\"gender\":\"female\"}",
                "sendOnlyAppMetricsEvent UI.button {\"drum\":\"repeat\"}",
                "sendOnlyAppMetricsEvent UI.selector {\"samples\":{\"kit\":{\"Club\":\"Trap\"}}}",
                "showAppWall true null false false",
                "sendEvent IMPRESSION {" + PARAMS + ", request_type=appwall}",
                "sendEvent IMPRESSION {" + PARAMS + ", screen=drum}"), trackerLines());
        // The static fields end up holding "drum" as the previous screen and "samples" as the
        // current one, the pair from the last open event.
        assertEquals("drum", EventSenderUtils.prevFragment);
        assertEquals("samples", EventSenderUtils.currentFragment);
    }

    @Test
    public void aMissingGenderOrAnUnchangedSelectorSendsNothing() {
        EventSenderUtils.sendEventGender("profile", null);
        EventSenderUtils.sendEventGender(null, "male");
        // The old and new values are equal, so no selector event is sent.
        EventSenderUtils.sendEventSelector("samples", "kit", "Club", "Club");
        assertTrue(trackerLines().isEmpty());
    }
}
