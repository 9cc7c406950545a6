/*
 * Follows the start screen reached from a real splash launch. The button with id beginBtn carries
 * the start_later label and must open MainActivity. The button with id exitBtn carries start_begin
 * and must open TestActivity and then MainActivity, with no further launch. The click helper
 * checks each label before clicking, so this pairing of ids and texts is pinned down.
 */
package com.evnovio.petralex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String screenOf(Intent intent) {
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /**
     * Asserts the label first, so a swap of texts between ids fails here; after the click, 500 ms
     * of main looper time lets delayed navigation run before the shadow is returned for reading
     * started intents.
     */
    private ShadowActivity click(StartActivity activity, int id, int label) {
        Button button = activity.findViewById(id);
        assertEquals(app.getString(label), button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(activity);
    }

    @Test
    public void laterOpensTheMainScreenAndBeginTheTestAboveIt() throws Exception {
        OldApp.prepare();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // StartActivity is built from the intent the splash started, so it gets whatever that
        // intent carries.
        Intent start = shadowOf(Robolectric.setupActivity(SplashScreenActivity.class)).getNextStartedActivity();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        // 800 ms of main looper time lets any timed work posted on creation run before the buttons
        // are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        ShadowActivity later = click(activity, R.id.beginBtn, R.string.start_later);
        assertEquals(MainActivity.class.getName(), screenOf(later.getNextStartedActivity()));
        ShadowActivity begin = click(activity, R.id.exitBtn, R.string.start_begin);
        // Started intents are read in the order they were sent: first TestActivity, then
        // MainActivity, then none.
        assertEquals(TestActivity.class.getName(), screenOf(begin.getNextStartedActivity()));
        assertEquals(MainActivity.class.getName(), screenOf(begin.getNextStartedActivity()));
        assertEquals(null, begin.getNextStartedActivity());
    }
}
