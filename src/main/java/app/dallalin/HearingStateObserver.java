/*
 * Observes the audio route (action 0, from DeviceState) and the device volume (other codes, from
 * VolumeTracker) for DallaLinFragment, as registered in onPermissionGranted. A route emission or
 * an off-target volume during playback pauses the test and opens a non-cancelable dialog.
 * HearingCancelClickListener handles that dialog: for the route it ends the test, and for the
 * volume it restores the target level.
 */
package app.dallalin;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import androidx.appcompat.app.AlertDialog;

public final class HearingStateObserver implements Observer {

    public final int action;
    public final DallaLinFragment fragment;

    public HearingStateObserver(DallaLinFragment dallaLinFragment, int action) {
        this.action = action;
        this.fragment = dallaLinFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        DallaLinFragment dallaLinFragment = fragment;
        switch (action) {
            case 0:
                Integer num = (Integer) obj;

                // The first route value only fills pendingVolume; a later one arriving while tones
                // play counts as a lost headset. For example, pendingVolume goes from -1 to the
                // first value, and the next emission during a step pauses the test with OK as the
                // only choice, which cancels it.
                if (dallaLinFragment.pendingVolume != -1
                        && dallaLinFragment.testRunning) {

                    dallaLinFragment.pauseTest();

                    AlertDialog.Builder builder = new AlertDialog.Builder(dallaLinFragment.requireActivity());
                    builder.setTitle(R.string.test_interrupted_auto_dialog_title);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.no_headphones_message_text);
                    builder.setPositiveButton(
                            R.string.ok,
                            new HearingCancelClickListener(
                                    dallaLinFragment,
                                    1
                            )
                    );
                    builder.create().show();

                } else {
                    // Values arriving while no test runs simply replace the stored one.
                    dallaLinFragment.pendingVolume = num;
                }
                return;

            default:
                // volume observer
                Integer intValue = (Integer) obj;

                int volume = intValue;
                // Nothing happens for a volume equal to the target, for a paused test or while a
                // volume dialog is already open.
                if (volume != dallaLinFragment.volumeHelper.targetVolume) {
                    // user adjusted volume
                    if (dallaLinFragment.testRunning
                            && !dallaLinFragment.volumeAlertShown) {

                        YandexMetrica.reportEvent(
                                "HEARING_TEST_INTERRUPTED_AUTO",
                                "{\"Reason\":\"Volume\"}"
                        );

                        Bundle bundle = new Bundle();
                        bundle.putString("Reason", "Volume");
                        FirebaseAnalytics.getInstance(ExtApplication.getAppContext())
                                .a(bundle, "HEARING_TEST_INTERRUPTED_AUTO");

                        dallaLinFragment.pauseTest();
                        // Set before the dialog opens, so further volume events while it is up
                        // open no more dialogs; the OK handler (action 2) clears it.
                        dallaLinFragment.volumeAlertShown = true;

                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(dallaLinFragment.requireActivity());

                        builder.setTitle(R.string.test_interrupted_auto_dialog_title);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.hearing_mic_dialog_message1_text);
                        builder.setPositiveButton(
                                R.string.ok,
                                new HearingCancelClickListener(dallaLinFragment, 2)
                        );

                        builder.create().show();
                    }
                }
        }
    }
}
