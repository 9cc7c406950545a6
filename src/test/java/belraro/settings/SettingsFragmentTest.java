/*
 * Opens MainActivity's settings tab with a single started profile and checks that the gain slider
 * reaches the native processor and is saved to preferences. Premium switches and profile settings
 * must start BannerActivity while no subscription is held. A second case checks AppSettings'
 * denoiser level. Methods run in name order, and settingsTab rebuilds the activity so that the
 * gain setting can be read back from a fresh screen.
 */
package belraro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.banner.main.BannerActivity;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.customView.LinearSeekBar;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;
import com.evnovio.petralex.Petralex2Bridge;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.AppSettings;

/** By name, so that the gain case makes AppSettings first, on its own application's preferences. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsFragmentTest {
    /**
     * "g" sorts before "n", so this case runs first under NAME_ASCENDING.
     */
    @Test
    public void gainReachesTheProcessorAndIsKeptWhilePremiumSettingsStayClosedUnpaid() {
        ProfileParams params = new ProfileParams();
        params.name = "Settings";
        params.testedEars = Profile.TestedEars.BOTH;
        Profile profile = Profile.createNewProfile(params);
        ProfileRepository.instance.profiles.clear();
        ProfileRepository.instance.addProfile(profile);
        // The profile is started in the effect before the tab opens, so the slider changes a
        // running profile.
        MediaManager.INSTANCE.getBelraroEffect().startProfile(profile.getUuid());
        MainActivity activity = settingsTab();

        LinearSeekBar gain = activity.findViewById(R.id.gainseek);
        long now = SystemClock.uptimeMillis();
        // A DOWN at x = width touches the slider's right end, which the later checks expect as
        // progress 100.
        gain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, gain.getWidth(), 1, 0));
        // After that touch, a sample of 1000 comes back from the native process unchanged.
        assertEquals(1000, Petralex2Bridge.INSTANCE.nativePetralexProcess(new short[]{1000}, null)[0]);

        CompoundButton dynamic = activity.findViewById(R.id.swcDinamic);
        dynamic.performClick();
        // Unpaid, the dynamic switch must stay off both in the view and in the native flag, and
        // must start BannerActivity instead.
        assertFalse(dynamic.isChecked());
        assertFalse(Petralex2Bridge.INSTANCE.nativeIsDynamicThreshold());
        assertEquals(BannerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.lnlBudProfiles).performClick();
        assertEquals(BannerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The gain is stored in default preferences as 1.0; 0 is only the fallback if the key is
        // missing.
        assertEquals(1f, PreferenceManager.getDefaultSharedPreferences(activity)
                .getFloat("Shared Preference Output Gain", 0f), 0f);
        // A newly built tab must read the stored value back as progress 100.
        assertEquals(100, ((LinearSeekBar) settingsTab().findViewById(R.id.gainseek)).getProgress());
    }

    @Test
    public void noiseReductionLevelStaysOffWhileTheDenoiserIsOff() {
        AppSettings settings = AppSettings.INSTANCE;
        settings.setDenoiserFlag(false);
        settings.setDenoiserValue(2);
        // Any denoiser value counts as level 0 while the flag is off.
        assertEquals(0, settings.getDenoiserLevel());
    }

    private static MainActivity settingsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((RadioButton) activity.findViewById(R.id.rbtn_menu_settings)).setChecked(true);
        // Idling runs the tab switch posted by the checked radio button before any view is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
