/*
 * Handles the OK buttons of DallaLinFragment's dialogs by action code: 0 ends the test after the
 * user confirms the exit, 1 ends it after the headset was lost, and any other value restores the
 * target volume and closes the volume dialog. Each ending path logs its own event, calls stopTest
 * and then onCancelled on the host.
 */
package app.dallalin;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import audio.VolumeTracker;

public final class HearingCancelClickListener
        implements DialogInterface.OnClickListener {

    public final int action;
    public final DallaLinFragment fragment;

    public HearingCancelClickListener(DallaLinFragment dallaLinFragment, int action) {
        this.action = action;
        this.fragment = dallaLinFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        DallaLinFragment dallaLinFragment = fragment;
        switch (action) {
            case 0:
                YandexMetrica.reportEvent(
                        "HEARING_TEST_INTERRUPTED_USER",
                        "{\"Reason\":\"Cancel\"}"
                );

                Bundle bundle = new Bundle();
                bundle.putString("Reason", "Cancel");
                FirebaseAnalytics.getInstance(ExtApplication.getAppContext())
                        .a(bundle, "HEARING_TEST_INTERRUPTED_USER");

                // stopTest runs before onCancelled, so playback and recording have stopped by the
                // time the host reacts.
                dallaLinFragment.stopTest();
                dallaLinFragment.listener.onCancelled();
                return;

            case 1:
                YandexMetrica.reportEvent("HEARING_TEST_INTERRUPTED_HEADSET");
                FirebaseAnalytics.getInstance(ExtApplication.getAppContext())
                        .a(null, "HEARING_TEST_INTERRUPTED_HEADSET");

                dallaLinFragment.stopTest();
                dallaLinFragment.listener.onCancelled();
                return;

            default:
                VolumeTracker.setVolume(dallaLinFragment.volumeHelper.targetVolume);

                // Clearing the flag lets the volume observer raise the dialog again if the volume
                // changes once more; the test stays paused until the start button is pressed.
                dallaLinFragment.volumeAlertShown = false;
                dialogInterface.cancel();
                return;
        }
    }
}
