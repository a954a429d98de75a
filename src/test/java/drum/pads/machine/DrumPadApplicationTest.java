/*
 * Checks what launching the app sets up: the crash handler, the two seeded kits of twelve samples
 * each, the first kit as the selection, and the drum screen. It also checks that the conversion
 * event goes out on the third launch and not on the first two.
 */
package drum.pads.machine;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import drum.pads.machine.db.HelperFactory;
import drum.pads.machine.models.SamplesSetModel;
import drum.pads.machine.sharedpreferences.SharedPreferences;
import drum.pads.machine.ui.activityes.MainActivity;
import drum.pads.machine.ui.fragments.DrumFragment;
import drum.pads.machine.utils.CrashReportHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DrumPadApplicationTest extends AppTestCase {

    /**
     * The exact tracker line for a conversion, as logged under ExternalAnalyticsManager.TAG.
     */
    private static final String CONVERSION = "sendEvent CONVERSION {aff=aff-placeholder, app=app-placeholder, pub=pub-placeholder}";

    @Test
    public void startSeedsBothKitsSelectsTrapAndOpensTheDrumScreen() {
        MainActivity activity = launch();

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportHandler);
        List<SamplesSetModel> sets = HelperFactory.getHelper().getSamplesSetsDAO().getSamplesSets();
        assertEquals(2, sets.size());
        assertEquals("Trap", sets.get(0).getTitle());
        assertEquals("Club", sets.get(1).getTitle());
        for (SamplesSetModel set : sets) {
            assertEquals(12, HelperFactory.getHelper().getSamplesDAO().getSamples(set).size());
        }
        assertEquals(sets.get(0).getId(), SharedPreferences.getCurrentSelectedSampleSet());
        assertTrue(currentFragment(activity) instanceof DrumFragment);
    }

    @Test
    public void everyThirdLaunchSendsAConversion() {
        launch();
        launch();
        // Log lines add up across launches within one test, so the count after the third launch
        // covers all three.
        assertEquals(0, Collections.frequency(trackerLines(), CONVERSION));
        launch();
        assertEquals(1, Collections.frequency(trackerLines(), CONVERSION));
    }
}
