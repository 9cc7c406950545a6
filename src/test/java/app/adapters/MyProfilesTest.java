/*
 * Drives one profile through the settings screens under Robolectric: it is renamed and given an
 * icon, its thresholds are edited on the ear test page and it is deleted, with the repository and
 * screens checked after each step. Every threshold starts at -30 so the edited values can be
 * checked exactly.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.banner.main.BannerActivity;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.activities.settings.my_profiles.MyProfilesActivity;
import com.evnovio.belraro.gui.customView.LinearSeekBar;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.evnovio.belraro.models.profile.ProfileRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import audioroute.DeviceState;

import helpers.SharedViewModels;

@RunWith(RobolectricTestRunner.class)
public class MyProfilesTest {
    @Test
    public void profileIsRenamedGivenAnIconItsThresholdsEditedAndDeleted() {
        ProfileParams params = new ProfileParams();
        params.name = "Old";
        params.testedEars = Profile.TestedEars.BOTH;
        Arrays.fill(params.left, -30);
        Arrays.fill(params.right, -30);
        Profile profile = Profile.createNewProfile(params);
        String uuid = profile.getUuid();
        // Clearing first leaves this profile the only one, which the final emptiness check relies
        // on.
        ProfileRepository.instance.profiles.clear();
        ProfileRepository.instance.addProfile(profile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((RadioButton) main.findViewById(R.id.rbtn_menu_settings)).setChecked(true);
        // Runs the main looper's pending tasks so the settings page is shown before its My
        // Profiles row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lnlMyProfiles).performClick();
        // Robolectric records started activities instead of opening them, so the test builds
        // MyProfilesActivity from the recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        MyProfilesActivity activity = Robolectric.buildActivity(MyProfilesActivity.class, intent).setup().get();

        // The first okButton click comes before the name and icon are set; the second, below,
        // stores them, as the asserts then check.
        activity.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.profile_name_input)).setText("New");
        ((ViewPager) activity.findViewById(R.id.profile_icon_pager)).setCurrentItem(3);
        // Page 3 of the icon pager set above becomes image number 3, checked below.
        activity.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New", ProfileRepository.instance.getProfile(uuid).getName());
        assertEquals(3, ProfileRepository.instance.getProfile(uuid).getImageNumber());
        assertTrue(((TextView) activity.findViewById(R.id.my_profiles_name)).getText().toString().startsWith("New ("));

        activity.findViewById(R.id.my_profiles_edit_thresholds).performClick();
        // The thresholds click starts BannerActivity here, so the editor is opened by hand below.
        assertEquals(BannerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // behind the gate: what the edit click opens for a subscriber
        ((ProfileEditViewModel) SharedViewModels.getViewModel(activity, ProfileEditViewModel.class)).profile =
                ProfileRepository.instance.getProfile(uuid);
        activity.replaceFragment(new EarTestFragment(), true);
        shadowOf(Looper.getMainLooper()).idle();
        // a bar touched while the volume is not the test's: the warning says so
        DeviceState.sharedInstance.routeLiveData.setValue(1);
        LinearSeekBar bar = activity.findViewById(R.id.tone_seek_8000);
        int progress = bar.getProgress();
        // A single ACTION_DOWN at (1, 1) is enough to bring up the warning dialog checked next.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(activity.getString(R.string.test_volume_reset_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Puts back the progress the touch may have moved, so each plus click below starts from
        // the same value.
        bar.setProgress(progress);
        for (String hz : new String[]{"125", "250", "500", "1000", "2000", "3000", "4000", "8000"}) {
            View plus = activity.findViewById(activity.getResources().getIdentifier("tone_plus_" + hz, "id", activity.getPackageName()));
            View row = (View) plus.getParent();
            // Each row must be at least as tall as its plus button and hold the button's right
            // edge within its width.
            assertTrue(hz + " Hz row laid out", row.getHeight() >= plus.getHeight() && plus.getRight() <= row.getWidth());
            plus.performClick();
        }
        // Saving the test writes the thresholds back: one plus click per frequency is expected to
        // take every left value from -30 to -23.
        activity.findViewById(R.id.f_eartest_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (double left : ProfileRepository.instance.getProfile(uuid).getLeft()) {
            assertEquals(-23, left, 1e-9);
        }

        activity.trashButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ProfileRepository.instance.profiles.isEmpty());
        // 17908 is the result code the test expects the activity to set after a deletion.
        assertEquals(17908, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
