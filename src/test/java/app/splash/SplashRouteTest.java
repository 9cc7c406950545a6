/*
 * Runs AppStart.launch twice, once with fresh preferences and once with the first-run flag set to
 * false.
 */
package app.splash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.evnovio.belraro.gui.activities.hearmoon.HearmoonActivity;
import com.evnovio.belraro.gui.activities.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's route: onboarding on a first launch; unpaid later, the screen that the remote config's defaults pick. */
@RunWith(RobolectricTestRunner.class)
public class SplashRouteTest {
    @Test
    public void firstLaunchOpensOnboardingAndALaterUnpaidOneThePartnerBanner() throws Exception {
        Activity first = AppStart.launch();
        assertEquals(OnboardingActivity.class, first.getClass());

        // commit writes synchronously, so the second launch already reads false.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("Shared Preference First Run App", false).commit();
        assertEquals(HearmoonActivity.class, AppStart.launch().getClass());
    }
}
