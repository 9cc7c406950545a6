/*
 * Holds playback state for ProfilesFragment. Construction stops the current effect profile and
 * takes the records repository, exposing its liveRecords as recordsLive. It then attaches
 * progressLive and a RecordListenerHolder to the RecorderPlayback obtained from MediaManager.
 */
package app.recorder;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import com.evnovio.belraro.ndk.MediaManager;

import app.analytics2.RecordListenerHolder;
import media.DectonePlayer;
import playback.RecorderPlayback;
import records.RecordsRepository;

public final class RecorderViewModel extends ViewModel {
    public final DectonePlayer player;
    public boolean sessionActive = false;
    public boolean seekRequested;
    public final RecordsRepository recordsRepository;
    public final d0_2 recordsLive;
    public final d0_2 progressLive = new d0_2();
    public final d0_2 statusLive = new d0_2();
    public int lastSelection;

    public RecorderViewModel() {
        MediaManager mediaManager = MediaManager.INSTANCE;
        mediaManager.getBelraroEffect().stopProfile();
        recordsRepository = mediaManager.getRecordsRepository();
        recordsLive = ((RecordsRepository) recordsRepository).liveRecords;
        player = mediaManager.getBelraroPlayer();
        RecordListenerHolder listener = new RecordListenerHolder(this, 5);
        ((RecorderPlayback) player).listener = listener;
        ((RecorderPlayback) player).progress = progressLive;
    }
}
