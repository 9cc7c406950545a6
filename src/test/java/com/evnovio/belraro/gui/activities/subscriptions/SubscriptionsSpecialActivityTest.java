/*
 * Builds the special-offer screen as started with the fromSplash extra and checks a price text
 * formatted with 21.99 $. It then checks that one button advances the pager by one page and that
 * another leaves the user unsubscribed. A third button must start the main screen and finish the
 * offer. Views and strings are addressed by numeric resource ids instead of R fields.
 */
package com.evnovio.belraro.gui.activities.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evnovio.belraro.gui.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.SubscriptionManager;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsSpecialActivityTest {
    @Test
    public void specialOfferShowsItsPriceAndSoundPagesAndClosesToMain() {
        SubscriptionsSpecialActivity activity = Robolectric.buildActivity(SubscriptionsSpecialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionsSpecialActivity.class)
                        .putExtra("fromSplash", true)).setup().get();
        assertEquals(activity.getString(2131952694, "21.99 $"),
                ((TextView) activity.findViewById(2131428531)).getText().toString());

        ViewPager pager = activity.findViewById(2131428095);
        // The page is read before the press, so the check holds whatever page the pager starts on.
        int page = pager.getCurrentItem();
        activity.findViewById(2131427478).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one step forward, for example from 0 to 1.
        assertEquals(page + 1, pager.getCurrentItem());

        activity.findViewById(2131427450).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase attempt must not mark the user as subscribed.
        assertFalse(SubscriptionManager.isSubscribed());

        // This press must start the main screen and finish the offer.
        activity.findViewById(2131427459).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
