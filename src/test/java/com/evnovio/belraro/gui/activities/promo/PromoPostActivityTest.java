/*
 * Drives the promo screen from the Intent its home button starts. On the first page, the rate
 * button must open the store listing for this package and the icon beside it a mail chooser. On
 * the second page, the button must open a web page, and the close button must finish the screen.
 * Each click is checked through the next Intent Robolectric recorded as started, so checks follow
 * the order of the clicks.
 */
package com.evnovio.belraro.gui.activities.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.evnovio.belraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoPostActivityTest {
    @Test
    public void ratePageOpensTheStoreOrAMailFacebookPageItsLinkAndCloseFinishes() {
        // The Intent that Home's promo button (ui.home.ProfileClickListener / PromoClickListener) starts
        PromoPostActivity activity = Robolectric.buildActivity(PromoPostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PromoPostActivity.class)).setup().get();
        // Idling lets the pager build its first page before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Do you like the app?", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        View rate = activity.findViewById(R.id.rateButton);
        assertEquals("Rate", ((TextView) rate).getText().toString());
        // Only asserts that the icon has some background, not which one.
        assertNotNull(activity.findViewById(R.id.rateIcon).getBackground());
        rate.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.evnovio.belraro", store.getDataString());
        ((View) rate.getParent()).findViewById(R.id.rightIcon).performClick();
        // The icon beside the rate button, reached through the button's parent row, must start a
        // chooser. The real mail Intent sits in its EXTRA_INTENT with bare mailto data and no
        // address.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("mailto:", mail.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());

        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // After the jump to the second page without animation, idling lets that page create its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up on the whole activity after the page change, so it must resolve to the second
        // page's button.
        TextView facebook = activity.findViewById(R.id.button);
        assertEquals("Open Facebook", facebook.getText().toString());
        facebook.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.facebook.com/examplepage", page.getDataString());

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
