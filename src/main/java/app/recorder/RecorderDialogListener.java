/*
 * Handles the two buttons of the delete-confirmation dialog built by RecorderActionClickListener.
 * Kind 0 deletes the player's current record through the view model's RecordsRepository; any other
 * kind only reports status 3 to statusLive.
 */
package app.recorder;

import android.content.DialogInterface;

import androidx.lifecycle.d0_2;

import com.evnovio.belraro.models.MicRecord;

import playback.RecorderPlayback;
import records.RecordsRepository;

public final class RecorderDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ProfilesFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                RecorderViewModel recorderViewModel = this.fragment.viewModel;
                MicRecord micRecord = ((RecorderPlayback) recorderViewModel.player).record;
                d0_2 statusLive = recorderViewModel.statusLive;
                // statusLive.k receives 1, then 4 if the delete succeeded or 3 if it failed, then
                // 2. RecorderStateObserver treats 1 and 2 as showing and dismissing progress, and
                // 4 as a return to RecorderFragment.
                statusLive.k(1);
                statusLive.k(((RecordsRepository) recorderViewModel.recordsRepository).delete(micRecord) ? 4 : 3);
                statusLive.k(2);
                return;
            default:
                this.fragment.viewModel.statusLive.k(3);
                return;
        }
    }

    public RecorderDialogListener(ProfilesFragment profilesFragment, int i) {
        this.kind = i;
        this.fragment = profilesFragment;
    }
}
