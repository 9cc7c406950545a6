/*
 * Two home screen flows built on switchOnSavedProfile. The first checks that switching on keeps
 * the balance, turns native processing on and starts BelraroService, and that the new test button
 * fits. It then slides the ear switcher left and right, checking both the label and the effect.
 * Tapping imgSpect must turn processing off, broadcast the stop action and return to the pager.
 * The second sets a paid subscription and route 2, expects ActiveProfileFragment, and expects the
 * mode toggle labelled Boost to flip MediaManager's static options between C.BOOST and C.PETRALEX.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.List;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.models.billing.Subscription;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;
import com.evnovio.belraro.service.BelraroService;
import com.evnovio.petralex.C;
import com.evnovio.petralex.Petralex2Bridge;
import com.evnovio.petralex.PetralexOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.billing.SubscriptionManager;
import audioroute.DeviceState;
import pager.ProfilePagerAdapter;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ProfilePagerFragmentTest {
    @Test
    public void savedProfileIsSwitchedOnFromHomeAndOffAgain() {
        // Set before switching on, so the check below shows that switching on leaves the balance
        // at 0.5.
        AppSettings.INSTANCE.setBalance(0.5);
        MainActivity activity = switchOnSavedProfile();
        assertEquals(0.5, AppSettings.INSTANCE.getBalance(), 0);
        assertTrue(Petralex2Bridge.INSTANCE.nativePetralexIsOn());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BelraroService.class.getName(), service.getComponent().getClassName());
        Button newTest = shown(activity).getView().findViewById(R.id.action_button);
        // The text layout fits within the button, and the button fills its parent's height, so the
        // label is not cut off.
        assertTrue(newTest.getLayout().getHeight() <= newTest.getHeight()
                && ((View) newTest.getParent()).getHeight() == newTest.getHeight());

        // Home's ear switcher, slid down to the left ear and up to the right one
        View home = shown(activity).getView();
        // A press at y 0 released at 40 slides down and expects the left ear; a press at 40
        // released at 0 slides up and expects the right.
        for (boolean right : new boolean[] {false, true}) {
            View ears = home.findViewById(R.id.right_left);
            ears.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, right ? 40 : 0, 0));
            ears.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, right ? 0 : 40, 0));
            // 300 ms of main looper time lets delayed updates from the slide run before the label
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(activity.getString(right ? R.string.ear_switch_right : R.string.ear_switch_left),
                    ((TextView) home.findViewById(R.id.tvLeftRight)).getText().toString());
            // Label and effect must agree on the ear after each slide.
            assertEquals(right, ((HomeFragment) shown(activity)).belraroEffect.isRightEar());
        }

        shown(activity).getView().findViewById(R.id.imgSpect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Petralex2Bridge.INSTANCE.nativePetralexIsOn());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The most recent broadcast must be the stop action.
        assertEquals("Action.Stop.Belraro.Service", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(shown(activity) instanceof ProfilePagerFragment);
    }

    @Test
    public void modeSwitchOfHomeWithAWiredHeadsetTurnsTheBoostFormulaOnAndOff() {
        Subscription paid = new Subscription();
        paid.setState(Subscription.OK);
        // Subscription and route are set before the activity is built, so it sees them from the
        // start.
        SubscriptionManager.subscriptionState.setValue(paid);
        DeviceState.current.routeLiveData.setValue(2);
        MainActivity activity = switchOnSavedProfile();
        assertTrue(shown(activity) instanceof ActiveProfileFragment);

        ToggleButton mode = activity.findViewById(R.id.lEar);
        assertEquals("Boost", mode.getText().toString());
        mode.performClick();
        // One options object is checked after both clicks, so the test expects the toggle to
        // change it in place.
        PetralexOptions options = ReflectionHelpers.getStaticField(MediaManager.class, "mPetralexOpts");
        assertEquals(C.BOOST, options.getFormula());
        mode.performClick();
        assertEquals(C.PETRALEX, options.getFormula());
    }

    /**
     * Clears the repository so the new profile is the only one, at index 0, then opens
     * MainActivity with an explicit intent, checks the pager, taps the first icon and idles until
     * switching on is done; callers set shared state such as balance or subscription before
     * calling.
     */
    private static MainActivity switchOnSavedProfile() {
        ProfileParams params = new ProfileParams();
        params.name = "Home";
        params.testedEars = Profile.TestedEars.BOTH;
        ProfileRepository.instance.profiles.clear();
        ProfileRepository.instance.addProfile(Profile.createNewProfile(params));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(shown(activity) instanceof ProfilePagerFragment);

        ViewPager pager = activity.findViewById(R.id.profile_icon_pager);
        ((ProfilePagerAdapter) pager.getAdapter()).getItemAt(0).getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Looked up on each call, since the fragment in the container changes during the flow.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
