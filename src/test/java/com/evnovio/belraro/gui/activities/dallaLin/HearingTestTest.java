/*
 * Runs the hearing test end to end under Robolectric. The headphone question leads into the test
 * activity, and a helper starts the tones and taps after chosen waits of looper time. The tests
 * then read the thresholds stored in the shared profile repository. Because the repository is a
 * singleton, setUp empties it before each test. The first test saves a new profile under a name,
 * the second cancels and expects nothing saved, and the third retests a stored profile from the
 * settings screen.
 */
package com.evnovio.belraro.gui.activities.dallaLin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.settings.belraro.BelraroActivity;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.evnovio.belraro.models.profile.ProfileRepository;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import audioroute.DeviceState;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class HearingTestTest {
    @Before
    public void setUp() {
        // Grants the microphone permission and resets the shared profile list and the audio route
        // value, so each test starts from the same state whatever ran before it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ProfileRepository.instance.profiles.clear();
        DeviceState.sharedInstance.routeLiveData.setValue(1);
    }

    /**
     * Opens the headphone question and taps Next. It checks that the test activity was requested,
     * then builds that activity from the very same Intent, so any extras it carries reach the
     * test.
     */
    private DallaLinActivity startTest() {
        HeadphoneOrNotActivity question = Robolectric.setupActivity(HeadphoneOrNotActivity.class);
        question.findViewById(R.id.headphone_next_button).performClick();
        Intent next = shadowOf(question).getNextStartedActivity();
        assertEquals(DallaLinActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DallaLinActivity.class, next).setup().get();
    }

    // Each tone rises 5 dB every 500 ms from -90 dB; the user taps after the given wait.
    private static void answer(Activity activity, long... waits) {
        activity.findViewById(R.id.b_start_hearing_test).performClick();
        for (long wait : waits) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(wait));
            activity.findViewById(R.id.b_tap_hearing_test).performClick();
        }
        // A last idle lets the work queued by the final tap run before the caller asserts on the
        // result.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void answersOfTheTestBecomeTheNewProfile() {
        DallaLinActivity activity = startTest();
        // As the assertions below read them, the first eight waits answer the left ear and the
        // last eight the right. At 5 dB per 500 ms from -90 dB, 1000 ms gives -80, 8000 ms gives
        // -10, 500 ms gives -85 and 9000 ms gives 0.
        answer(activity, 1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 500, 500, 1500, 1500, 2500, 2500, 3500, 9000);
        ((EditText) activity.findViewById(R.id.profile_name_input)).setText("Anna");
        activity.findViewById(R.id.setup_save_button).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(1, ProfileRepository.instance.getAllProfiles().size());
        Profile profile = ProfileRepository.instance.getAllProfiles().get(0);
        assertEquals("Anna", profile.getName());
        assertArrayEquals(new double[] {-80, -70, -60, -50, -40, -30, -20, -10}, profile.getLeft(), 0.0);
        assertArrayEquals(new double[] {-85, -85, -75, -75, -65, -65, -55, 0}, profile.getRight(), 0.0);
        assertEquals(profile.getUuid(), AppSettings.INSTANCE.lastProfileUuid);
        assertTrue(activity.findViewById(R.id.next_button_pair) != null);
    }

    @Test
    public void cancellingTheTestSavesNoProfile() {
        DallaLinActivity activity = startTest();
        answer(activity, 1000, 2000);
        activity.findViewById(R.id.btn_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // After the cancel is confirmed, the test screen's own close button must finish the
        // activity.
        activity.findViewById(R.id.b_close_test).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(ProfileRepository.instance.getAllProfiles().isEmpty());
    }

    @Test
    public void retestOfAProfileChangesItsThresholds() {
        ProfileParams params = new ProfileParams();
        params.testedEars = Profile.TestedEars.BOTH;
        params.name = "Bob";
        Profile profile = Profile.createNewProfile(params);
        // Starts the profile with eight zero values per ear, so the retest's results can be told
        // apart from what was stored before.
        profile.addBelraroValues(new double[8], new double[8]);
        ProfileRepository.instance.addProfile(profile);

        BelraroActivity activity = Robolectric.buildActivity(BelraroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BelraroActivity.class)
                        .putExtra("profile_uuid", profile.getUuid())).setup().get();
        // The left waits of 500 to 4000 ms give -85 to -50 in 5 dB steps. On the right, 1000 ms
        // gives -80 and 2000 ms gives -70.
        answer(activity, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 1000, 1000, 1000, 1000, 2000, 2000, 2000, 2000);

        Profile retested = ProfileRepository.instance.getProfile(profile.getUuid());
        assertArrayEquals(new double[] {-85, -80, -75, -70, -65, -60, -55, -50}, retested.getLeftBelraro(), 0.0);
        assertArrayEquals(new double[] {-80, -80, -80, -80, -70, -70, -70, -70}, retested.getRightBelraro(), 0.0);
        assertTrue(activity.isFinishing());
    }
}
