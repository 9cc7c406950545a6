/*
 * Handles the ProfilesFragment buttons, with kind picking the action. Kind 0 toggles the bottom
 * sheet, 1 plays or stops the player's current record, 2 shares that record's file, and any other
 * value asks to delete it. Every action except the sheet toggle reads the RecorderPlayback behind
 * the fragment's view model, so viewModel must be set before such a click arrives. Changes to the
 * playing state are not recorded here; they come back through the fragment's status observer.
 */
package app.recorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evnovio.belraro.R;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.ndk.MediaManager;

import media.DectonePlayer;
import playback.RecorderPlayback;

import java.io.File;

public final class RecorderActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfilesFragment fragment;

    @Override
    public final void onClick(View view) {
        MicRecord micRecord;
        switch (this.kind) {
            case 0:
                ProfilesFragment profilesFragment = this.fragment;
                BottomSheetBehavior bottomSheetBehavior = profilesFragment.bottomSheet;
                // 3 is STATE_EXPANDED and 4 is STATE_COLLAPSED. Any state other than expanded,
                // including dragging or settling, expands the sheet.
                if (bottomSheetBehavior.getState() != 3) {
                    bottomSheetBehavior.setState(3);
                    return;
                } else {
                    profilesFragment.bottomSheet.setState(4);
                    return;
                }
            case 1:
                ProfilesFragment profilesFragment2 = this.fragment;
                RecorderViewModel recorderViewModel = profilesFragment2.viewModel;
                // The fragment's playing flag chooses between starting and stopping playback.
                if (!profilesFragment2.playing) {
                    recorderViewModel.getClass();
                    // Playback starts only when requestAudioFocus returns 1; any other result
                    // makes the click do nothing.
                    if (1 == MediaManager.INSTANCE.requestAudioFocus()) {
                        RecorderPlayback playback = (RecorderPlayback) recorderViewModel.player;
                        playback.getClass();
                        RecorderPlayback.debugMode.booleanValue();
                        // Plays whatever record the player already holds.
                        playback.play(playback.record);
                        return;
                    }
                    return;
                }
                ((RecorderPlayback) recorderViewModel.player).player.stopPlayer();
                return;
            case 2:
                ProfilesFragment profilesFragment3 = this.fragment;
                MicRecord micRecord2 = ((RecorderPlayback) profilesFragment3.viewModel.player).record;
                if (micRecord2 != null) {
                    Context context = profilesFragment3.requireContext();
                    File file = new File(micRecord2.getPath());
                    // getUriForFile turns the record path into a content URI and requires the file
                    // to lie under one of the provider's configured paths.
                    Uri build = FileProvider.getUriForFile(context, "com.evnovio.petralex.provider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", build);
                    // The send intent carries the file as EXTRA_STREAM, with an e-mail MIME type.
                    intent.setType("message/rfc822");
                    try {
                        profilesFragment3.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.getMessage();
                        Toast.makeText(context, "No app found to share the recording", 0).show();
                        return;
                    }
                }
                return;
            default:
                DectonePlayer belraroPlayer = this.fragment.viewModel.player;
                // While the player state is 8, deletion is refused with the err_wrong_stop toast.
                if (!(((RecorderPlayback) belraroPlayer).state == 8)) {
                    micRecord = ((RecorderPlayback) belraroPlayer).record;
                    // Without a current record, the click does nothing.
                    if (micRecord != null) {
                        f.g_2 builder = new f.g_2(this.fragment.requireContext());
                        String string = this.fragment.requireContext().getString(R.string.confirm_delete_title);
                        ((f.c_2) builder.c).e = string;
                        // The record title is passed as the format argument of
                        // confirm_delete_message.
                        String format = String.format(this.fragment.getString(R.string.confirm_delete_message), micRecord.getTitle());
                        ((f.c_2) builder.c).g = format;
                        String positiveText = this.fragment.requireContext().getString(R.string.action_delete);
                        // Kind 0 on the positive button runs the delete; kind 1 on the negative
                        // button only reports a status code.
                        RecorderDialogListener recorderDialogListener = new RecorderDialogListener(this.fragment, 0);
                        f.c_2 params = (f.c_2) builder.c;
                        params.h = positiveText;
                        params.i = recorderDialogListener;
                        String negativeText = this.fragment.requireContext().getString(R.string.action_cancel);
                        RecorderDialogListener recorderDialogListener2 = new RecorderDialogListener(this.fragment, 1);
                        f.c_2 params2 = (f.c_2) builder.c;
                        params2.j = negativeText;
                        params2.k = recorderDialogListener2;
                        builder.t();
                        return;
                    }
                    return;
                }
                Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.err_wrong_stop), 0).show();
                return;
        }
    }

    public RecorderActionClickListener(ProfilesFragment profilesFragment, int i) {
        this.kind = i;
        this.fragment = profilesFragment;
    }
}
