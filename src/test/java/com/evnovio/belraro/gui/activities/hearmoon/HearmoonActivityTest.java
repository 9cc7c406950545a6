/*
 * Checks the banner screen: its image is loaded, and its button starts a view Intent for the
 * banner link and sets the stop_hearmoon flag in the app preferences. Returning to the screen then
 * starts the main activity and finishes this one.
 */
package com.evnovio.belraro.gui.activities.hearmoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class HearmoonActivityTest {
    @Test
    public void bannerOpensItsUrlOnceAndComesBackToMain() {
        ActivityController<HearmoonActivity> controller = Robolectric.buildActivity(HearmoonActivity.class).setup();
        HearmoonActivity activity = controller.get();
        assertNotNull(((ImageView) activity.findViewById(R.id.image_banner)).getDrawable());

        activity.findViewById(R.id.btnOpenBanner).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.example.com/", open.getDataString());
        // The flag is read with a false default, so the assertion fails if the click never wrote
        // it.
        assertTrue(AppPrefs.getPreferences(activity).getBoolean("stop_hearmoon", false));

        // Pausing and then resuming mimics coming back from the browser, and the resume is what
        // leads on to the main screen.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
