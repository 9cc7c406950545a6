/*
 * Handles a dialog button with no target object, so `kind` alone decides the reaction. Most kinds
 * just cancel the dialog, while kinds 2, 7 and 8 do nothing. Kind 3 reports
 * HEARING_TEST_INTERRUPTED_USER with reason Stand to both analytics services before cancelling.
 * Kinds 10 and 11 set the volume back to the hearing test's level before cancelling.
 */
package app.subscription2;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import runtime.KotlinSupport;

import audio.VolumeTracker;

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
                dialogInterface.cancel();
                return;
            case 1:
                dialogInterface.cancel();
                return;
            case 2:
                // Kinds 2, 7 and 8 return without calling cancel, so this listener does nothing
                // for them.
                return;
            case 3:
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
                dialogInterface.cancel();
                return;
            case 5:
                dialogInterface.cancel();
                return;
            case 6:
                dialogInterface.cancel();
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                dialogInterface.cancel();
                return;
            case 10:
                // In kinds 10 and 11 the volume is set back before cancel runs.
                VolumeTracker.setVolume(VolumeTracker.INSTANCE.targetVolume);
                dialogInterface.cancel();
                return;
            case 11:
                VolumeTracker.setVolume(VolumeTracker.INSTANCE.targetVolume);
                dialogInterface.cancel();
                return;
            case 12:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
