/*
 * Drives the main screen end to end under Robolectric. A saved profile with different thresholds
 * per ear, a stored gain, a plugged headset and a bound PetralexService are set up first. A tap on
 * the first profile row must then start the service, which the test runs by hand, and a second tap
 * must stop it. The engine's output gain is read back through reflection to prove that the stored
 * gain reached the native side. Files, default preferences and the Petralex singleton carry state
 * between these steps, so their order matters.
 */
package com.evnovio.petralex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.evnovio.petralex.models.Profile;
import com.evnovio.petralex.petralexndk.LooperForNative;
import com.evnovio.petralex.petralexndk.Petralex;
import com.evnovio.petralex.services.PetralexService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, used for profile files, preferences, broadcasts and the record
     * of started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What the native engine keeps as its output gain, read on the engine's own thread. */
    private float nativeOutputGain() throws Exception {
        Field looperField = Petralex.class.getDeclaredField("mLooperForNative");
        looperField.setAccessible(true);
        LooperForNative looper = (LooperForNative) looperField.get(Petralex.getInstance());
        Field handle = LooperForNative.class.getDeclaredField("mSlesInitData");
        handle.setAccessible(true);
        Method get = LooperForNative.class.getDeclaredMethod("GetOutGain", long.class);
        get.setAccessible(true);
        // Runs what is queued on the engine's looper, so work posted there before this read has
        // taken effect.
        shadowOf(looper.getLooper()).idle();
        // GetOutGain takes the handle held in mSlesInitData, read as a long, and the cast unboxes
        // its float result.
        return (float) get.invoke(looper, handle.getLong(looper));
    }

    @Test
    public void tappingAProfileStartsAndStopsPetralexServiceOnTheNativeEngine() throws Exception {
        Profile profile = new Profile();
        profile.uuid = "p1";
        profile.name = "Home";
        profile.icon = "icon_01";
        // Both ears get eight frequencies, 125 up to 8000, at 20 on the left and 30 on the right,
        // so the ears can be told apart.
        for (double frequency : new double[] {125, 250, 500, 1000, 2000, 3000, 4000, 8000}) {
            profile.frequencyValuesLeft.put(frequency, 20.0);
            profile.frequencyValuesRight.put(frequency, 30.0);
        }
        // Writes the profile into the app's files, where the main screen finds it.
        profile.saveAsFile(app);
        // The key is built from the uuid (p1 gives gain_value_p1) in the default preferences file,
        // named after the package plus _preferences; 0.25 is the value later expected from the
        // engine.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putFloat("gain_value_p1", 0.25f).commit();
        // setPackage limits delivery to this app's receivers, and the idle that follows lets them
        // run.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Clears ProfileCollection's cached instance, so the next read loads the files including
        // p1, and makes bindService to PetralexService return this service's binder.
        PetralexService service = OldApp.prepare();

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout profiles = activity.findViewById(R.id.profileContainer);
        // The first child is the single saved profile.
        profiles.getChildAt(0).performClick();

        // Robolectric only records the start request, so the captured intent is passed to
        // onStartCommand by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PetralexService.class.getName(), started.getComponent().getClassName());
        service.onStartCommand(started, 0, 1);
        assertTrue(Petralex.getInstance().isServiceActive());
        // Delta 0: the stored float must arrive unchanged.
        assertEquals(0.25f, nativeOutputGain(), 0f);

        // Moves the main clock 300 ms ahead and runs what falls due, so delayed work from the
        // first tap is done before the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        profiles.getChildAt(0).performClick();
        assertFalse(Petralex.getInstance().isServiceActive());
        // Stopping also clears the active profile.
        assertNull(PetralexService.getActiveProfile(app));
    }
}
