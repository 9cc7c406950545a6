/*
 * Drives MainActivity's premium tab under Robolectric against a local validation server that is
 * shared by the class's tests. The first test puts yearly and monthly prices into BillingClient's
 * static catalog and waits for them to appear in the plan texts. It then clicks subscribe and
 * checks that the purchase dialog closed and no subscription was recorded. The second test checks
 * the subscribe button's label for the annual and month plans, and that each of the two footer
 * texts starts an activity with a fixed URI. Every wait polls the main looper instead of sleeping
 * once for a fixed time.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.billing.BillingConstants;
import app.billing.SubscriptionManager;
import app.billing3.BillingClient;
import app.billing3.PricingPhase;
import localserver.ValidationServer;

@RunWith(RobolectricTestRunner.class)
public class PlansFragmentTest {
    private static ValidationServer server;

    @BeforeClass
    public static void startValidationServer() throws Exception {
        server = new ValidationServer(0);
        // Set before any activity is built, so code that reads validation.url during these tests
        // gets this server's base URL.
        System.setProperty("validation.url", server.getBaseUrl());
    }

    @AfterClass
    public static void stopValidationServer() {
        server.stop();
    }

    @Test
    public void premiumTabListsTheStoresPlansAndAPurchaseEndsUnpaid() throws InterruptedException {
        // Prices go into the static catalog before MainActivity is built. The long is the shown
        // price times 1,000,000, so 41.00 gives 41000000.
        BillingClient.catalog.put(BillingConstants.yearlyId, new PricingPhase("41.00 €", 41000000L));
        BillingClient.catalog.put(BillingConstants.subscriptionId, new PricingPhase("7.00 €", 7000000L));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((RadioButton) activity.findViewById(R.id.rbtn_menu_premium)).setChecked(true);
        // Runs the tab switch that the checked radio button posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        TextView annual = activity.findViewById(R.id.tvAnnual);
        // Makes up to 100 tries with 50 ms sleeps, about 5 seconds in all, and stops as soon as
        // the annual text is non-empty. If time runs out, the loop falls through and the next
        // assertion fails.
        for (int i = 0; i < 100 && annual.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Both plan texts are format strings filled with the catalog's display string, not with
        // the long value.
        assertEquals(activity.getString(R.string.title_text, "41.00 €"),
                annual.getText().toString());
        assertEquals(activity.getString(R.string.subtitle_text, "7.00 €"),
                ((TextView) activity.findViewById(R.id.tvMonth)).getText().toString());

        activity.findViewById(R.id.btnSubscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A purchase dialog must have been created, and after the looper idles it must already be
        // dismissed, with the subscription flag still false.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SubscriptionManager.isSubscribed());
    }

    @Test
    public void monthPlanTurnsTheButtonToTryNowAndTheFooterOpensTermsAndTheStorePage() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((RadioButton) activity.findViewById(R.id.rbtn_menu_premium)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = activity.findViewById(R.id.btnSubscribe);
        // the tab selects the annual plan once the store's flag has been asked
        for (int i = 0; i < 100 && !button.getText().toString().equals(activity.getString(R.string.start_trial_plans)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the wait ran out, this equality still fails and reports the label that was found.
        assertEquals(activity.getString(R.string.start_trial_plans), button.getText().toString());

        // Choosing the month plan changes the same button's label from the trial text to try_now.
        activity.findViewById(R.id.layout_plan_month).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.try_now), button.getText().toString());

        TextView terms = activity.findViewById(R.id.tv_skip);
        assertEquals(activity.getString(R.string.paywall_terms), terms.getText().toString());
        terms.performClick();
        // getNextStartedActivity takes the oldest started intent off the shadow's queue, so each
        // click is checked against its own intent and not an earlier one.
        assertEquals(activity.getString(R.string.terms_uri), shadowOf(activity).getNextStartedActivity().getDataString());
        TextView rate = activity.findViewById(R.id.tv_terms);
        assertEquals(activity.getString(R.string.paywall_rate), rate.getText().toString());
        rate.performClick();
        assertEquals(activity.getString(R.string.google_play_uri), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
