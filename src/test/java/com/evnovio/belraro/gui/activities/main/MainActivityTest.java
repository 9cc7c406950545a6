package com.evnovio.belraro.gui.activities.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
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
import com.evnovio.belraro.models.profile.ProfileRepository;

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
        ProfileRepository.instance.profiles.clear();
        long fourDaysAgo = System.currentTimeMillis() - 4 * 86_400_000L;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("Shared Preference Rate Time", fourDaysAgo).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();

        assertTrue(shown(activity) instanceof WelcomeFragment);
        assertNull(activity.getSupportActionBar());
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.iv_star5));

        tab(activity, R.id.rbtn_menu_premium);
        assertTrue(shown(activity) instanceof PlansFragment);
        tab(activity, R.id.rbtn_menu_settings);
        assertTrue(shown(activity) instanceof SettingsFragment);
        tab(activity, R.id.rbtn_menu_more);
        assertTrue(shown(activity) instanceof RatingActivityFragment);
        tab(activity, R.id.rbtn_menu_home);
        assertTrue(shown(activity) instanceof WelcomeFragment);
    }

    private static void tab(MainActivity activity, int id) {
        ((RadioButton) activity.findViewById(id)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
