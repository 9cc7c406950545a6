/*
 * Handles dialog buttons for NoiseTestFragment: action 0 stops its test session and reports
 * cancellation to the host, and any other value restores the tracker's target volume and closes
 * the dialog.
 */
package app.dallalin;

import android.content.DialogInterface;

import audio.VolumeTracker;
import za.s0_2;

public final class HearingDialogClickListener
        implements DialogInterface.OnClickListener {

    public final int action;
    public final NoiseTestFragment fragment;

    public HearingDialogClickListener(NoiseTestFragment noiseTestFragment, int action) {
        this.action = action;
        this.fragment = noiseTestFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        NoiseTestFragment noiseTestFragment = fragment;
        switch (action) {
            // === CANCEL CLICK ===
            case 0:
                noiseTestFragment.testSession.stop();
                DallaLinCallbacks dallaLinCallbacks =
                        noiseTestFragment.fragmentListener;
                // With no listener set, the branch ends in throw null, which raises a
                // NullPointerException instead of skipping the host.
                if (dallaLinCallbacks == null) {
                    s0_2.P0("fragmentListener");
                    throw null;
                }
                dallaLinCallbacks.onCancelled();
                return;

            // === VOLUME CHANGED CLICK ===
            default:
                // HearingStartObserver's volume dialog comes here after it has already reset the
                // test.
                VolumeTracker.setVolume(noiseTestFragment.volumeTracker.targetVolume);

                // закрываем диалог
                dialogInterface.cancel();
                return;
        }
    }
}
