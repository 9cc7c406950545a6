/*
 * Drives the banner screen through its offer: it checks the first description text and a countdown
 * that starts at 5. It then taps Subscribe and lets six seconds of looper time pass, expecting the
 * user still unsubscribed and the countdown hidden. Finally the close button must start the main
 * activity.
 */
package com.evnovio.belraro.gui.activities.banner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.SubscriptionManager;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {
    @Test
    public void offerCountsDownStaysUnpaidAndLeadsToMain() {
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class).setup().get();
        // Runs the work posted during start-up, so the texts set after creation are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.banner_title_1), ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        TextView countdown = activity.findViewById(R.id.tv_title);
        assertEquals("5", countdown.getText().toString());

        activity.findViewById(R.id.btnSubscribe).performClick();
        // Six seconds is one more than the countdown's starting 5, so the assertions below read
        // the screen after the countdown has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(SubscriptionManager.isSubscribed());
        assertEquals(View.INVISIBLE, countdown.getVisibility());

        activity.findViewById(R.id.btn_close).performClick();
        // Only the component's class name is compared, so extras on that Intent are not checked.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
