/*
 * Starts the main activity and checks its first run: it opens on the home fragment with no action
 * bar and requests the notification permission. It also shows a rating dialog whose first star
 * leads to a feedback email chooser. Each tab is chosen by checking its radio button and idling
 * the looper, and the fragment in the container must be that tab's screen. A second test clicks
 * every row of the More tab and matches it to the activity it starts.
 */
package com.evnovio.belraro.gui.activities.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.ideabiz.IdeabizActivity;
import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;
import com.evnovio.belraro.gui.activities.more.about.AboutActivity;
import com.evnovio.belraro.gui.activities.more.applications.OurAppsActivity;
import com.evnovio.belraro.gui.activities.more.auth.AuthActivity;
import com.evnovio.belraro.gui.activities.more.language.LanguageActivity;
import com.evnovio.belraro.gui.activities.more.partner.PartnerActivity;
import com.evnovio.belraro.gui.activities.more.purchase.PurchaseActivity;
import com.evnovio.belraro.gui.activities.recorder.RecorderActivity;
import com.evnovio.belraro.gui.activities.settings.feedback.SettingsFeedback;
import com.evnovio.belraro.gui.activities.videoGuideLocal.VideoGuideLocalActivity;
import com.evnovio.belraro.models.profile.ProfileRepository;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.purchase.PlansFragment;
import belraro.settings.RatingActivityFragment;
import belraro.settings.SettingsFragment;
import ui.home.WelcomeFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensOnHomeAsksForNotificationsAndRatingAndOpensEachTab() {
        // Empties the shared profile list so that profiles saved by earlier tests do not carry
        // over.
        ProfileRepository.instance.profiles.clear();
        // Four days in milliseconds is 4 × 86,400,000. It is stored as the rating time so that the
        // rating dialog this test taps appears at start-up.
        long fourDaysAgo = System.currentTimeMillis() - 4 * 86_400_000L;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("Shared Preference Rate Time", fourDaysAgo).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();

        assertTrue(shown(activity) instanceof WelcomeFragment);
        assertNull(activity.getSupportActionBar());
        // Only the notification permission is expected in the last request.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.iv_star1).performClick();
        // The 300 ms of looper time lets the delayed step after the star tap run before the
        // chooser Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(activity.getString(R.string.feedback_email_chooser),
                shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));

        // The tabs go through premium, settings and more, and come back to home last, so home must
        // be shown again after the other tabs.
        tab(activity, R.id.rbtn_menu_premium);
        assertTrue(shown(activity) instanceof PlansFragment);
        tab(activity, R.id.rbtn_menu_settings);
        assertTrue(shown(activity) instanceof SettingsFragment);
        tab(activity, R.id.rbtn_menu_more);
        assertTrue(shown(activity) instanceof RatingActivityFragment);
        tab(activity, R.id.rbtn_menu_home);
        assertTrue(shown(activity) instanceof WelcomeFragment);
    }

    @Test
    public void eachRowOfTheMoreTabStartsItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        tab(activity, R.id.rbtn_menu_more);
        // The rows and screens arrays are parallel: the row at each index must start the screen at
        // the same index, so both must keep the same length and order.
        int[] rows = {R.id.more_about, R.id.more_our_apps, R.id.more_account, R.id.more_language, R.id.more_activation,
                R.id.more_subscription, R.id.more_lessons, R.id.more_recorder, R.id.more_video_guide, R.id.more_feedback,
                R.id.more_ideabiz};
        Class<?>[] screens = {AboutActivity.class, OurAppsActivity.class, AuthActivity.class, LanguageActivity.class,
                PartnerActivity.class, PurchaseActivity.class, LessonsActivity.class, RecorderActivity.class,
                VideoGuideLocalActivity.class, SettingsFeedback.class, IdeabizActivity.class};
        // Each click's Intent is taken right after that click. A row that starts nothing fails on
        // a null Intent rather than matching a later one.
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void tab(MainActivity activity, int id) {
        ((RadioButton) activity.findViewById(id)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        // Returns the fragment in the main container, which holds the current tab's screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
