package app.lists;

import android.view.View;
import android.widget.AdapterView;

import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.ndk.MediaManager;

import app.base.BaseActivity;
import app.recorder.ProfilesFragment;
import app.recorder.RecorderFragment;
import playback.RecorderPlayback;

/** A tapped record: on the profiles screen (kind 1) it becomes the one to play; on the recorder screen it opens the profiles screen with it. */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final int kind;

    public ListItemClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecorderPlayback playback = (RecorderPlayback) MediaManager.INSTANCE.getBelraroPlayer();
        playback.player.stopPlayer();
        playback.record = (MicRecord) parent.getItemAtPosition(position);
        if (kind == 1) {
            ((ProfilesFragment) owner).refreshPlayback();
            return;
        }
        ((BaseActivity) ((RecorderFragment) owner).requireActivity()).replaceFragment(new ProfilesFragment(), false);
    }
}
