/*
 * Handles a dialog button with no target object, so `kind` alone decides the reaction. Most kinds
 * just cancel the dialog, while kinds 2, 7 and 8 do nothing. Kind 3 reports
 * HEARING_TEST_INTERRUPTED_USER with reason Stand to both analytics services before cancelling.
 * Kinds 10 and 11 set the volume back to the hearing test's level before cancelling.
 */
package app.subscription2;

import android.content.DialogInterface;
import android.os.Bundle;

import app.adapters.MyProfilesFragment;
import app.adapters.ToneTestFragment;

import app.billing.ui.OnboardingFragment;

import app.billing2.BillingFragment;

import belraro.settings.SettingsFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import app.dallalin.DallaLinFragment;
import app.dallalin.NoiseTestFragment;

import prompts.PromptFragment;

import runtime.KotlinSupport;

import audio.AnalyticsTracker;

public final class DismissListener implements DialogInterface.OnClickListener {
    /**
     * Any value above 12, and any negative value, goes to the default branch, which cancels.
     */
    public final int kind;

    public DismissListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                int i3 = SubscriptionFragment.INITIAL_VALUE;
                dialogInterface.cancel();
                return;
            case 1:
                int i2 = NoiseTestFragment.INITIAL_STEP;
                dialogInterface.cancel();
                return;
            case 2:
                int i12 = NoiseTestFragment.INITIAL_STEP;
                // Kinds 2, 7 and 8 return without calling cancel, so this listener does nothing
                // for them.
                return;
            case 3:
                int i4 = DallaLinFragment.INITIAL_VALUE;
                // Metrica receives the reason as a JSON string. The same reason also goes into a
                // Bundle under the key Reason, which is passed with the event name to the Firebase
                // instance.
                YandexMetrica.reportEvent("HEARING_TEST_INTERRUPTED_USER", "{\"Reason\":\"Stand\"}");
                Bundle bundle = new Bundle();
                bundle.putString("Reason", "Stand");
                // The instance is looked up from ExtApplication's context rather than from the
                // dialog.
                FirebaseAnalytics firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                KotlinSupport.checkValueNotNull(firebaseAnalyticsInstance, "getInstance(ExtApplication.getContext())");
                firebaseAnalyticsInstance.a(bundle, "HEARING_TEST_INTERRUPTED_USER");
                dialogInterface.cancel();
                return;
            case 4:
                int i5 = MainActivity.NONE_SELECTED;
                dialogInterface.cancel();
                return;
            case 5:
                int i6 = SettingsFragment.DEFAULT_ID;
                dialogInterface.cancel();
                return;
            case 6:
                int i7 = PromptFragment.DEFAULT_INDEX;
                dialogInterface.cancel();
                return;
            case 7:
                int i8 = app.subscription.SubscriptionFragment.NO_FLAGS;
                return;
            case 8:
                int i9 = BillingFragment.NO_FLAGS;
                return;
            case 9:
                double[] dArr = hearing.test.DallaLinFragment.FREQUENCIES;
                dialogInterface.cancel();
                return;
            case 10:
                double[] dArr2 = hearing.test.DallaLinFragment.FREQUENCIES;
                // In kinds 10 and 11 the volume is set back before cancel runs.
                AnalyticsTracker.setVolume(AnalyticsTracker.INSTANCE.targetVolume);
                dialogInterface.cancel();
                return;
            case 11:
                int i13 = ToneTestFragment.INITIAL_INDEX;
                AnalyticsTracker.setVolume(AnalyticsTracker.INSTANCE.targetVolume);
                dialogInterface.cancel();
                return;
            case 12:
                int i10 = MyProfilesFragment.DEFAULT_ITEM;
                dialogInterface.cancel();
                return;
            default:
                int i11 = OnboardingFragment.DEFAULT_FLAG;
                dialogInterface.cancel();
                return;
        }
    }
}
