/*
 * Runs the paywall with a shadow TelephonyManager whose SIM country is lk, installed for the whole
 * class through Config. With that country, the first fragment must be the onboarding variant. Its
 * trial button quotes the app's default yearly price, and pressing it leaves the user unsubscribed
 * with the paywall still open.
 */
package com.evnovio.belraro.gui.activities.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.evnovio.belraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.billing.SubscriptionManager;
import app.billing.ui.OnboardingFragment2;

/** The app reads the SIM's country once, when it starts: a class (and JVM) of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SriLankaPaywallTest.SriLankaSim.class)
public class SriLankaPaywallTest {
    /**
     * Only getSimCountryIso is replaced; all other TelephonyManager calls keep the stock shadow's
     * behaviour.
     */
    @Implements(TelephonyManager.class)
    public static class SriLankaSim extends ShadowTelephonyManager {
        @Implementation
        protected String getSimCountryIso() {
            return "lk";
        }
    }

    @Test
    public void paywallOffersTheTrialAtTheYearlyPriceAndATrialEndsUnpaid() {
        SubscriptionsActivity activity = Robolectric.buildActivity(SubscriptionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionsActivity.class)).setup().get();
        // The first fragment in the manager must be this onboarding variant, a choice the test
        // ties to the lk SIM.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof OnboardingFragment2);
        TextView trial = activity.findViewById(R.id.btnFreeTrial);
        // no store details yet: the app's own default yearly price
        assertEquals(activity.getString(R.string.start_trial_price, "59.99 $"), trial.getText().toString());

        // The trial press must not subscribe the user or close the paywall once idling has run its
        // queued work.
        trial.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SubscriptionManager.isSubscribed());
        assertFalse(activity.isFinishing());
    }
}
