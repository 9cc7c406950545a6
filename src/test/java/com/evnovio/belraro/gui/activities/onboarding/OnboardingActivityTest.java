/*
 * Reads the page count from the pager's adapter, so the test follows however many onboarding pages
 * exist.
 */
package com.evnovio.belraro.gui.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.subscriptions.SubscriptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The onboarding's button turns its pages and, after the last one, opens the paywall. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    @Test
    public void nextTurnsEachPageThenOpensThePaywall() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        int pages = pager.getAdapter().getItemCount();
        // With 3 pages the loop presses twice, expecting items 1 then 2; the third press, after
        // the loop, is the one that must leave onboarding.
        for (int page = 1; page < pages; page++) {
            activity.findViewById(R.id.btn_next).performClick();
            // Idling lets the page change settle before the current item is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            // A null here shows no screen is opened before the last page.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(SubscriptionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }
}
