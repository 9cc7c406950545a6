package com.evnovio.petralex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Petralex2BridgeTest {
    @Test
    public void nativeSideKeepsOptionsAndStateAndAppliesGain() {
        Petralex2Bridge bridge = Petralex2Bridge.INSTANCE;
        PetralexOptions options = PetralexOptions.createWithDefaults();
        options.setLorranor(true);
        options.setLorranorFrequency(4000);
        options.setCompressionFreq(true);
        options.setOutputGain(0.25);

        assertTrue(bridge.nativeSetPetralexOptions(options));
        assertTrue(bridge.nativeSetPetralexOn(true));
        assertTrue(bridge.nativePetralexIsOn());
        assertTrue(bridge.nativeIsLorranor());
        assertFalse(bridge.nativeIsDynamicThreshold());
        assertTrue(bridge.nativeIsFCon());
        assertEquals(4000, bridge.nativeGetLorranorFrequency());
        short[] processed = bridge.nativePetralexProcess(new short[] {400, -800}, options);
        assertEquals(100, processed[0]);
        assertEquals(-200, processed[1]);

        assertFalse(bridge.nativeSetPetralexOn(false));
        assertFalse(bridge.nativePetralexIsOn());
    }
}
