package com.evnovio.belraro.ndk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.service.BelraroService;
import com.evnovio.petralex.Petralex2Bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import engine.DectoneEffect;

@RunWith(RobolectricTestRunner.class)
public class MediaManagerTest {
    @Test
    public void savedProfileSwitchesProcessorAndServiceOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        ProfileParams params = new ProfileParams();
        params.name = "Test";
        params.testedEars = Profile.TestedEars.BOTH;
        Profile profile = Profile.createNewProfile(params);
        ProfileRepository.instance.addProfile(profile);
        DectoneEffect effect = MediaManager.INSTANCE.getBelraroEffect();

        assertTrue(effect.startProfile(profile.getUuid()));
        assertTrue(Petralex2Bridge.INSTANCE.nativePetralexIsOn());
        assertEquals(profile.getUuid(), effect.getCurrentProfile().getUuid());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BelraroService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("Commands", -1));

        assertTrue(effect.stopProfile());
        assertFalse(Petralex2Bridge.INSTANCE.nativePetralexIsOn());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent stop = broadcasts.get(broadcasts.size() - 1);
        assertEquals("Action.Stop.Belraro.Service", stop.getAction());
        assertEquals(3, stop.getIntExtra("Commands", -1));
    }
}
