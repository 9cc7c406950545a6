/*
 * Handles every toggle on the settings screen, with one listener instance per switch and kind
 * picking which setting that switch writes. Kinds 2, 3, 4 and 6 first ask SubscriptionManager for
 * access, and when it is refused they force the switch back off without writing anything. Kinds 0
 * and 7 also report an analytics event, but only when the switch is turned on. Settings go to a
 * LiveData in AppSettings, and kinds 1, 3, 4 and 7 also write the SharedPreferences key for that
 * setting.
 */
package belraro.settings;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import app.billing.SubscriptionManager;
import settings.AppSettings;
import support.KotlinHelpers;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsCheckListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        SettingsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                if (isChecked) {
                    int defaultId = SettingsFragment.DEFAULT_ID;
                    fragment.getClass();
                    YandexMetrica.reportEvent("SETTINGS_OWN_VOICE");
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                    KotlinHelpers.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(ExtApplication.getAppContext())");
                    // The same event name is sent to both analytics clients.
                    firebaseAnalytics.a(null, "SETTINGS_OWN_VOICE");
                }
                // postValue hands the value to the main thread later, so observers of ownVoice see
                // it after this callback returns, unlike the setValue calls in the other branches.
                fragment.prefs.ownVoice.postValue(isChecked);
                return;
            case 1:
                AppSettings appSettings = fragment.prefs;
                appSettings.rsEnabled.setValue(Boolean.valueOf(isChecked));
                // apply writes the preference asynchronously; the LiveData is updated first, so
                // its observers see the change at once.
                appSettings.prefs.edit().putBoolean("Shared Preference RS", isChecked).apply();
                return;
            case 2:
                int defaultId2 = SettingsFragment.DEFAULT_ID;
                FragmentActivity activity = fragment.getActivity();
                fragment.permissionHelper.getClass();
                if (!SubscriptionManager.checkAccess(activity)) {
                    // setChecked(false) calls this listener again with false; access is still
                    // refused, and setting a switch that is already off fires no further callback,
                    // so the recursion stops after one extra call.
                    compoundButton.setChecked(false);
                    return;
                } else {
                    // Unlike kinds 3 and 4, the own-voice flag is stored through
                    // AppSettings.setOwnFlag, which SettingsFragment also calls to reset the flag
                    // when there is no subscription.
                    fragment.prefs.setOwnFlag(isChecked);
                    return;
                }
            case 3:
                int defaultId3 = SettingsFragment.DEFAULT_ID;
                FragmentActivity activity2 = fragment.getActivity();
                fragment.permissionHelper.getClass();
                if (!SubscriptionManager.checkAccess(activity2)) {
                    compoundButton.setChecked(false);
                    return;
                } else {
                    AppSettings appSettings2 = fragment.prefs;
                    appSettings2.frequencyCompression.setValue(Boolean.valueOf(isChecked));
                    appSettings2.prefs.edit().putBoolean("Shared Preference Frequency Compression", isChecked).apply();
                    return;
                }
            case 4:
                int defaultId4 = SettingsFragment.DEFAULT_ID;
                FragmentActivity activity3 = fragment.getActivity();
                fragment.permissionHelper.getClass();
                if (!SubscriptionManager.checkAccess(activity3)) {
                    compoundButton.setChecked(false);
                    return;
                } else {
                    AppSettings appSettings3 = fragment.prefs;
                    appSettings3.dynamicThresholds.setValue(Boolean.valueOf(isChecked));
                    appSettings3.prefs.edit().putBoolean("Shared Preference Dynamic Tresholds", isChecked).apply();
                    return;
                }
            case 5:
                // Locking the gain disables its seek bar, which is the opposite sense to kind 6,
                // where turning the denoiser on enables the range seek bar.
                fragment.prefs.setGainLocked(isChecked);
                fragment.gainSeekBar.setEnabled(!isChecked);
                return;
            case 6:
                int defaultId5 = SettingsFragment.DEFAULT_ID;
                FragmentActivity activity4 = fragment.getActivity();
                fragment.permissionHelper.getClass();
                if (!SubscriptionManager.checkAccess(activity4)) {
                    compoundButton.setChecked(false);
                    return;
                } else {
                    fragment.prefs.setDenoiserFlag(isChecked);
                    fragment.rangeSeekBar.setEnabled(isChecked);
                    return;
                }
            default:
                // Reached by any kind other than 0 to 6; SettingsFragment uses kind 7 for the AFS
                // switch.
                if (isChecked) {
                    int defaultId6 = SettingsFragment.DEFAULT_ID;
                    fragment.getClass();
                    YandexMetrica.reportEvent("SETTINGS_AFS");
                    FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                    KotlinHelpers.checkNotNullExpressionValue(firebaseAnalytics2, "getInstance(ExtApplication.getAppContext())");
                    firebaseAnalytics2.a(null, "SETTINGS_AFS");
                }
                AppSettings appSettings4 = fragment.prefs;
                appSettings4.afs.setValue(Boolean.valueOf(isChecked));
                appSettings4.prefs.edit().putBoolean("Shared Preference AFS", isChecked).apply();
                return;
        }
    }
}
