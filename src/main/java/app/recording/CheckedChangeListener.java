/*
 * Handles selection changes for two kinds of RadioGroup, choosing the behaviour by kind and
 * casting target to match. Kind 1 drives the main menu of a MainActivity, and any other kind
 * updates the amplification profile of a SettingsFragment. The amplification path maps each
 * profile button to a compression type in the fragment's AppSettings. Unless told to skip once, it
 * also unchecks the fragment's separate profile toggle. The default kind does the same as kind 0
 * but reports an analytics event first.
 */
package app.recording;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import app.base.BaseFragment;
import app.purchase.PlansFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import belraro.settings.RatingActivityFragment;
import belraro.settings.SettingsFragment;
import settings.AppSettings;

/** An OnCheckedChangeListener for the amplification and main menu RadioGroups. */
public final class CheckedChangeListener
        implements RadioGroup.OnCheckedChangeListener {

    /**
     * Selects the branch in onCheckedChanged: 1 means a MainActivity target, and 0 or any other
     * value means a SettingsFragment target.
     */
    public final int kind;

    public final Object target;

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (kind) {
            case 0: {
                final int N_ = SettingsFragment.DEFAULT_ID;
                final SettingsFragment fragment = (SettingsFragment) target;
                // RadioGroup reports -1 when its selection is cleared, so only a real selection
                // affects profileRadio. skipUncheck lets the fragment suppress one unchecking: the
                // next selection consumes the flag and resets it.
                if (i != -1) {
                    if (fragment.skipUncheck) {
                        fragment.skipUncheck = false;
                    } else {
                        final CompoundButton toggleButton = fragment.profileRadio;
                        toggleButton.setChecked(false);
                    }
                }
                final AppSettings amplification = fragment.prefs;
                // The mapping is home 4, active 1, night 3 and room 2. Any other id, including -1,
                // leaves the stored compression type unchanged.
                if (i == R.id.rbtnHome)
                    amplification.setCompressionType(4);
                if (i == R.id.rbtnActive)
                    amplification.setCompressionType(1);
                if (i == R.id.rbtnNight)
                    amplification.setCompressionType(3);
                if (i == R.id.rbtnRoom)
                    amplification.setCompressionType(2);
                break;
            }
            case 1: {
                int N = MainActivity.NONE_SELECTED;
                final MainActivity activity = ((MainActivity) target);
                BaseFragment fragment;
                switch (i) {
                    // Home and premium return early because they do their own navigation. More and
                    // settings fall through to the shared replaceFragment below.
                    case R.id.rbtn_menu_home:
                        activity.openInitialFragment();
                        return;
                    case R.id.rbtn_menu_more: {
                        final int tab = activity.tab;
                        final RatingActivityFragment rating = new RatingActivityFragment();
                        fragment = rating;
                        rating.startTab = tab;
                        break;
                    }
                    case R.id.rbtn_menu_premium:
                        activity.replaceFragment(new PlansFragment(), false);
                        // The flag defaults to false, so the first visit clears the activated
                        // state of the premium button and stores true. Later visits skip this
                        // step.
                        if (!activity.sharedPreferences.getBoolean("Shared Preference Premium First Time", false)) {
                            activity.rbtnPremium.setActivated(false);
                            activity.sharedPreferences.edit()
                                    .putBoolean("Shared Preference Premium First Time", true).apply();
                        }
                        return;
                    case R.id.rbtn_menu_settings: {
                        final int tab = activity.tab;
                        final SettingsFragment settings = new SettingsFragment();
                        fragment = settings;
                        settings.launchMode = tab;
                        break;
                    }
                    default:
                        return;
                }
                activity.replaceFragment(fragment, false);
                // Resetting tab to -1 makes a pending tab apply to only one newly created
                // fragment.
                activity.tab = -1;
                break;
            }
            default: {
                final int M = SettingsFragment.DEFAULT_ID;
                final SettingsFragment settings = (SettingsFragment) target;
                // Reports the event through YandexMetrica, then passes the same event name to the
                // FirebaseAnalytics instance. The rest matches kind 0.
                YandexMetrica.reportEvent("SETTINGS_AMPLIFICATION");
                final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                analytics.a(null, "SETTINGS_AMPLIFICATION");
                if (i != -1) {
                    if (settings.skipUncheck) {
                        settings.skipUncheck = false;
                    } else {
                        settings.profileRadio.setChecked(false);
                    }
                }
                final AppSettings amplification = settings.prefs;
                if (i == R.id.rbtnHome)
                    amplification.setCompressionType(4);
                if (i == R.id.rbtnActive)
                    amplification.setCompressionType(1);
                if (i == R.id.rbtnNight)
                    amplification.setCompressionType(3);
                if (i == R.id.rbtnRoom)
                    amplification.setCompressionType(2);
                break;
            }
        }
    }
}
