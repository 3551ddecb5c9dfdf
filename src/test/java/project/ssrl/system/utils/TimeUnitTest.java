/*
 * Checks that getTimeUnits then getFormatted write seconds with the largest unit first, plural
 * only above one and zero units dropped: 61 gives 1 minute 1 second, and 3600 gives just 1 hour.
 */
package project.ssrl.system.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimeUnitTest {

    @Test
    void formatsSecondsInTheLargestUnitsFirst() {
        assertEquals("1 second", TimeUnit.getFormatted(TimeUnit.getTimeUnits(1)));
        assertEquals("3 seconds", TimeUnit.getFormatted(TimeUnit.getTimeUnits(3)));
        assertEquals("1 minute 1 second", TimeUnit.getFormatted(TimeUnit.getTimeUnits(61)));
        assertEquals("1 hour", TimeUnit.getFormatted(TimeUnit.getTimeUnits(3600)));
    }
}
