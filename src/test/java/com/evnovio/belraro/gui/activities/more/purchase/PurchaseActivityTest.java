/*
 * Checks the purchase screen with no subscription: once the main looper settles, the status shows
 * the not-subscribed text, and the manage button starts a view Intent aimed at the store's web
 * host.
 */
package com.evnovio.belraro.gui.activities.more.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evnovio.belraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    @Test
    public void statusShowsNoSubscriptionAndManageOpensThePlayPage() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // Idling first lets any posted status update land before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.adlookup_subscription_not_subscribed),
                ((TextView) activity.findViewById(R.id.billing_status)).getText().toString());

        activity.findViewById(R.id.billing_manage).performClick();
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        assertEquals("play.google.com", manage.getData().getHost());
    }
}
