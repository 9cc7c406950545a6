/*
 * Three checks of the hearing test screen, each with the service bound through OldApp.prepare. The
 * first hands the finish fragment a measured profile, names it and accepts, then expects a single
 * .ag.txt file holding the name and the right ear value, and the success fragment on screen. The
 * second shows the left and right test fragment at music volume 5, pauses the activity and expects
 * the volume to stay 5. The third taps the third icon twice and expects it to remain active.
 */
package com.evnovio.petralex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evnovio.petralex.fragments.FragmentTestFinish;
import com.evnovio.petralex.fragments.FragmentTestProcessLR;
import com.evnovio.petralex.fragments.FragmentTestSuccess;
import com.evnovio.petralex.models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Test
    public void finishingTheHearingTestSavesTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OldApp.prepare();
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);

        Profile measured = new Profile();
        // Different values per ear at 1000 let the check below tell the right ear from the left.
        measured.frequencyValuesLeft.put(1000.0, 25.0);
        measured.frequencyValuesRight.put(1000.0, 35.0);
        Bundle args = new Bundle();
        // The finish fragment reads the measured profile from its "profile" argument.
        args.putParcelable("profile", measured);
        FragmentTestFinish finish = new FragmentTestFinish();
        finish.setArguments(args);
        activity.setFragment(finish);
        // Idle lets the fragment transaction commit, so views such as nameInput exist.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.nameInput)).setText("Office");
        // Invokes the accept item directly, as the toolbar action would.
        finish.onOptionsItemSelected(new RoboMenuItem(R.id.menuActionAccept));
        shadowOf(Looper.getMainLooper()).idle();

        // Counting only names ending in .ag.txt keeps other files in the files dir out of the
        // expected count of one.
        File[] saved = app.getFilesDir().listFiles((dir, name) -> name.endsWith(".ag.txt"));
        assertEquals(1, saved.length);
        Profile profile = Profile.createFromFile(saved[0]);
        assertEquals("Office", profile.name);
        // 35 is the right ear value, so ears were not swapped when saving.
        assertEquals(35.0, profile.frequencyValuesRight.get(1000.0), 0.0);
        assertTrue(activity.getFragment() instanceof FragmentTestSuccess);
    }

    @Test
    public void pausingTheHearingTestLeavesTheUsersVolume() throws Exception {
        OldApp.prepare();
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 change the level without showing UI; 5 is what must survive the pause.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        activity.setFragment(new FragmentTestProcessLR());
        shadowOf(Looper.getMainLooper()).idle();
        // onPause runs while the test fragment is shown.
        controller.pause();

        assertEquals(5, am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void tappingTheChosenIconAgainKeepsItHighlighted() throws Exception {
        OldApp.prepare();
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        Bundle args = new Bundle();
        args.putParcelable("profile", new Profile());
        FragmentTestFinish finish = new FragmentTestFinish();
        finish.setArguments(args);
        activity.setFragment(finish);
        shadowOf(Looper.getMainLooper()).idle();

        // Index 2 is the third icon, matching icon_03_active below.
        ImageButton icon = (ImageButton) ((LinearLayout) activity.findViewById(R.id.iconContainer)).getChildAt(2);
        icon.performClick();
        // The second tap on the chosen icon must not switch it off.
        icon.performClick();

        // getCreatedFromResId reports which resource the shown drawable was loaded from.
        assertEquals(R.drawable.icon_03_active, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
