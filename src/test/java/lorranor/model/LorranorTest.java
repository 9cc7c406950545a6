/*
 * Runs the tinnitus test for the left ear control under a fixed 320 by 640 dp screen, so the
 * field's size and margin, and with them the touch points, are the same on every run. Four touches
 * are placed as fractions of the field, each followed by a tap on the ear control. The result is
 * stored as JSON in AppSettings. A both-ears profile is then started, and the native side must
 * report the frequency stored there.
 */
package lorranor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.lorranor.LorranorActivity;
import com.evnovio.belraro.gui.customView.LorranorTestView;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;
import com.evnovio.petralex.Petralex2Bridge;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import settings.AppSettings;

/** The tinnitus screen is a subscriber's (Settings opens it through the gate): started here by its own Intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class LorranorTest {
    @Test
    public void answersForBothEarsAreKeptAndReadByTheProcessor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // An explicit Intent starts the screen, as the class comment says.
        LorranorActivity activity = Robolectric.buildActivity(LorranorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LorranorActivity.class)).setup().get();
        // startTest opens the test page; idle lets it show.
        activity.findViewById(R.id.startTest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the test page is drawn over its intro: it hides it
        assertEquals(0xFFFFFFFF, ((ColorDrawable) ((View) activity.findViewById(R.id.lorranor_test_view).getParent()).getBackground()).getColor());

        // per ear: the rough place on the whole field, then the fine one around it (balance, volume)
        float[][] answers = {{0.5f, 0.5f}, {0.25f, 0.75f}, {0.5f, 0.5f}, {0.75f, 0.5f}};
        // The same ear control is tapped once before the answers and again after each touch, and
        // these taps move the test from step to step.
        activity.findViewById(R.id.lorranor_ear_left).performClick();
        for (float[] answer : answers) {
            LorranorTestView field = activity.findViewById(R.id.lorranor_test_view);
            // span is the field's usable length inside a margin on each side. x counts from the
            // left margin and y from the bottom, so {0.25, 0.75} gives x = margin + 0.25·span and
            // y = size − margin − 0.75·span.
            float span = field.size - 2 * field.margin;
            long now = SystemClock.uptimeMillis();
            // Only ACTION_DOWN is sent, with meta state 0.
            field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                    field.margin + answer[0] * span, field.size - field.margin - answer[1] * span, 0));
            activity.findViewById(R.id.lorranor_ear_left).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Dismissing the closing page finishes the activity.
        activity.findViewById(R.id.lorranor_tap_to_dismiss).performClick();
        assertTrue(activity.isFinishing());

        // The answers are parsed back from lorranorFreq's JSON with Gson; the equality check
        // relies on LorranorSettings.equals.
        LorranorSettings result = new Gson().fromJson((String) AppSettings.INSTANCE.lorranorFreq.getValue(),
                LorranorSettings.class);
        assertEquals(new LorranorSettings(75, 3520, 50, 4520), result);
        ProfileParams params = new ProfileParams();
        params.name = "Tinnitus";
        params.testedEars = Profile.TestedEars.BOTH;
        // Starting a both-ears profile makes the processor load the stored settings; 3520 is the
        // value in the result just checked.
        Profile profile = Profile.createNewProfile(params);
        ProfileRepository.instance.addProfile(profile);
        MediaManager.INSTANCE.getBelraroEffect().startProfile(profile.getUuid());
        assertEquals(3520, Petralex2Bridge.INSTANCE.nativeGetLorranorFrequency());
    }
}
