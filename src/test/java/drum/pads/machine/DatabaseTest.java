/*
 * Checks how the data layer answers for things that are not there. An unknown set id gives no row
 * and an empty sample list, a null set gives null, and a state id outside the enum gives null.
 */
package drum.pads.machine;

import org.junit.Test;

import drum.pads.machine.db.HelperFactory;
import drum.pads.machine.enums.SampleSetStateEnum;
import drum.pads.machine.models.SamplesSetModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DatabaseTest extends AppTestCase {

    @Test
    public void aSetThatDoesNotExistHasNoRowAndNoSamples() {
        assertNull(HelperFactory.getHelper().getSamplesSetsDAO().getSamplesSet(99));
        assertTrue(HelperFactory.getHelper().getSamplesDAO().getSamples(99).isEmpty());
        assertNull(HelperFactory.getHelper().getSamplesDAO().getSamples((SamplesSetModel) null));
    }

    @Test
    public void aStoredStateOutsideTheEnumReadsAsNoState() {
        assertEquals(SampleSetStateEnum.DOWNLOADED, SampleSetStateEnum.getStateFromId(2));
        // Ids past either end of the enum give null instead of throwing.
        assertNull(SampleSetStateEnum.getStateFromId(3));
        assertNull(SampleSetStateEnum.getStateFromId(-1));
    }
}
