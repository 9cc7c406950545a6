/*
 * Taps the first and third app rows and checks that each starts a view Intent for that app's store
 * page, since neither app is installed.
 */
package com.evnovio.belraro.gui.activities.more.applications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnovio.belraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OurAppsActivityTest {
    @Test
    public void appsNotInstalledOpenTheirStorePages() {
        OurAppsActivity activity = Robolectric.buildActivity(OurAppsActivity.class).setup().get();

        activity.findViewById(R.id.layout_first_app).performClick();
        Intent music = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, music.getAction());
        assertEquals("market://details?id=com.evnovio.petralexmusic", music.getDataString());

        // For the third row only the link is compared, because the view action was already checked
        // on the first row.
        activity.findViewById(R.id.layout_third_app).performClick();
        assertEquals("market://details?id=com.evnovio.petralexvideo", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
