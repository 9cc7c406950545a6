/*
 * Seeds the billing catalog with a yearly and a monthly price before building the paywall. It then
 * checks the two price texts, and that a subscribe press leaves a closed dialog and no
 * subscription. Finally it checks that the close press starts the main screen and finishes the
 * paywall. The catalog is a static map, so its entries must be in place before the activity is
 * created.
 */
package com.evnovio.belraro.gui.activities.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;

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

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsActivityTest {
    @Test
    public void paywallListsTheStoresPlansAPurchaseEndsUnpaidAndClosingLeadsToMain() throws InterruptedException {
        // Each price is given as display text and as a number equal to the amount times one
        // million: 41.00 gives 41000000 and 7.00 gives 7000000.
        BillingClient.catalog.put(BillingConstants.yearlyId, new PricingPhase("41.00 €", 41000000L));
        BillingClient.catalog.put(BillingConstants.subscriptionId, new PricingPhase("7.00 €", 7000000L));
        SubscriptionsActivity activity = Robolectric.buildActivity(SubscriptionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionsActivity.class)).setup().get();
        TextView annual = activity.findViewById(R.id.tvAnnual);
        // The prices are filled in asynchronously, so this polls about five seconds, 50 ms at a
        // time, until the annual text is non-empty.
        for (int i = 0; i < 100 && annual.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.title_text, "41.00 €"), annual.getText().toString());
        assertEquals(activity.getString(R.string.subtitle_text, "7.00 €"),
                ((TextView) activity.findViewById(R.id.tvMonth)).getText().toString());

        activity.findViewById(R.id.btnSubscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isShowing is called on the latest dialog, so the subscribe press must have created one,
        // and it must be closed after idling.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SubscriptionManager.isSubscribed());

        // Closing must route to the main screen rather than just dropping back.
        activity.findViewById(R.id.btnClosePaywall).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
