/*
 * Sends a boot broadcast with no active profile and expects PetralexService to be started. The
 * test then runs the service by hand: it must return START_NOT_STICKY, stop itself and leave the
 * native engine inactive.
 */
package com.evnovio.petralex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.evnovio.petralex.petralexndk.Petralex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {
    @Test
    public void bootWithoutAnActiveProfileStartsPetralexServiceWhichStopsItself() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Idle delivers the broadcast to the receiver on the main looper.
        shadowOf(app.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PetralexService.class.getName(), started.getComponent().getClassName());
        // setupService creates the service; the recorded intent is then delivered by hand.
        PetralexService service = Robolectric.setupService(PetralexService.class);
        // START_NOT_STICKY tells Android not to recreate the service after it is killed.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(started, 0, 1));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(Petralex.getInstance().isServiceActive());
    }
}
