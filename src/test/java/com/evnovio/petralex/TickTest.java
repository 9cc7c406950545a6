/*
 * Checks that Tick.update stores values in range, and that it throws on stick 1.5 or on timestamp
 * -1. The last assert shows a refused call stored nothing: after the call with -1, the timestamp
 * is still 10.
 */
package com.evnovio.petralex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TickTest {
    @Test
    public void updateKeepsValuesInRangeAndRefusesOthers() {
        Tick tick = new Tick();
        tick.update(48000, 10.0, -0.5f, 20.0);
        assertEquals(48000, tick.getSampleRate());
        assertEquals(-0.5f, tick.getStick(), 0f);

        assertThrows(RuntimeException.class, () -> tick.update(48000, 10.0, 1.5f, 20.0));
        assertThrows(RuntimeException.class, () -> tick.update(48000, -1.0, 0f, 20.0));
        assertEquals(10.0, tick.getTimestamp(), 0.0);
    }
}
