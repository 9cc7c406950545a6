/*
 * Drives the service through its integer Commands extra and its stop broadcast. The first test
 * starts command 1 with a profile, adds command 2, then sends the stop commands one at a time. It
 * expects the service to stop itself only after the second stop. The second test follows the
 * dictaphone notification's content Intent into the main screen and expects that screen to open
 * the recorder.
 */
package com.evnovio.belraro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.activities.recorder.RecorderActivity;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BelraroServiceTest {
    @Test
    public void showsTheProfileUntilBothModesAreStopped() {
        ProfileParams params = new ProfileParams();
        params.name = "Home";
        params.testedEars = Profile.TestedEars.BOTH;
        // A new two-ear profile named Home travels in the start Intent under key_intent_profile.
        Intent start = new Intent().putExtra("Commands", 1).putExtra("key_intent_profile", Profile.createNewProfile(params));
        ServiceController<BelraroService> controller = Robolectric.buildService(BelraroService.class, start).create().startCommand(0, 1);
        BelraroService service = controller.get();
        // Command 1 must put the service in the foreground with notification id 1728.
        assertEquals(1728, shadowOf(service).getLastForegroundNotificationId());

        // onStartCommand is called directly with command 2 and start id 2.
        service.onStartCommand(new Intent().putExtra("Commands", 2), 0, 2);
        // The stop action is limited to this package; after idling, command 3 alone must leave the
        // service running.
        service.sendBroadcast(new Intent("Action.Stop.Belraro.Service").putExtra("Commands", 3).setPackage(service.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(service).isStoppedBySelf());

        service.sendBroadcast(new Intent("Action.Stop.Belraro.Service").putExtra("Commands", 4).setPackage(service.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Command 4 stops what remains, and only then must the service call stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void dictaphoneNotificationOpensTheRecorder() {
        BelraroService service = Robolectric.buildService(BelraroService.class, new Intent().putExtra("Commands", 2))
                .create().startCommand(0, 1).get();
        // The notification's PendingIntent is unwrapped to the Intent it holds, which then builds
        // the main screen.
        Intent open = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Once its posted work runs, the main screen must start the recorder in response to that
        // Intent.
        assertEquals(RecorderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
