/*
 * Checks the splash screen's routing: the first launch leads to StartActivity, and once that
 * launch has gone through its whole lifecycle a second splash leads to MainActivity. Both
 * permissions are granted first, so they play no part in the outcome.
 */
package com.evnovio.petralex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String screenOf(Intent intent) {
        // Resolves the intent through the package manager to the activity that handles it, so the
        // check compares class names.
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void leadsToStartScreenFirstAndToMainScreenLater() throws Exception {
        OldApp.prepare();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

        ActivityController<SplashScreenActivity> first = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(StartActivity.class.getName(), screenOf(shadowOf(first.get()).getNextStartedActivity()));
        // Runs the first instance through pause, stop and destroy, so anything it does on the way
        // out happens before the second launch.
        first.pause().stop().destroy();

        SplashScreenActivity second = Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(MainActivity.class.getName(), screenOf(shadowOf(second).getNextStartedActivity()));
    }
}
