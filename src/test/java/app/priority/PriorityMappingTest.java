/*
 * Checks that PriorityMapping converts DEFAULT, VERY_LOW and HIGHEST to an int and back, with
 * VERY_LOW mapping to 1.
 */
package app.priority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.datatransport.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {
    @Test
    public void mapsTheThreePrioritiesBothWays() {
        for (Priority priority : new Priority[] {Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST}) {
            // Each priority converted to an int and back must come out equal.
            assertEquals(priority, PriorityMapping.valueToPriority(PriorityMapping.priorityToValue(priority)));
        }
        assertEquals(1, PriorityMapping.priorityToValue(Priority.VERY_LOW));
    }

    @Test
    public void unknownValuesThrow() {
        // The two directions fail differently: an unmapped int gives IllegalArgumentException, and
        // a null Priority gives IllegalStateException.
        assertThrows(IllegalArgumentException.class, () -> PriorityMapping.valueToPriority(3));
        assertThrows(IllegalStateException.class, () -> PriorityMapping.priorityToValue(null));
    }
}
