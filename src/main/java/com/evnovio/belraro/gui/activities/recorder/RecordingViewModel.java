/*
 * Wraps the recorder from MediaManager for the recording screen, turning its callbacks into values
 * on progressData and statusData and its states into RecordingResult values. The constructor's
 * listener posts every LiveData update through a Handler made on the constructing thread, so the
 * updates land on that thread's looper. When recording stops, status 2 is posted and the current
 * record is saved; then 5 on success or 4 on failure is posted, followed by -1. onCleared detaches
 * the listener and drops pending posts.
 */
package com.evnovio.belraro.gui.activities.recorder;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.n;
import android.os.Handler;

import com.evnovio.belraro.media.core.RecordingProgressListener;
import com.evnovio.belraro.media.recorder.repository.RecordsRepository;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.ndk.BelraroNdk;
import com.evnovio.belraro.ndk.BelraroRecorder;
import com.evnovio.belraro.ndk.MediaManager;

import java.util.List;

public class RecordingViewModel extends ViewModel {
    /**
     * Holds one progress sample. level is narrowed from the listener's short, so values outside
     * -128..127 wrap; for example, 200 becomes -56.
     */
    final class ProgressUpdate {
        public byte level;
        public long timestamp;

        ProgressUpdate(byte level, long timestamp) {
            this.level = level;
            this.timestamp = timestamp;
        }
    }
    /**
     * result is 0 on success or a negative failure code; state is the view state read after the
     * action.
     */
    final class RecordingResult {
        public int result;
        public int state;
        RecordingResult() {}
        RecordingResult(int result, int state) {
            this.result = result;
            this.state = state;
        }
    }

    private Handler handler = new Handler();
    private RecordsRepository recordsRepository;
    n<Integer> statusData = new n<>();
    LiveData<List<MicRecord>> records;
    BelraroRecorder recorder;

    n<ProgressUpdate> progressData = new n<>();

    public RecordingViewModel() {
        super();

        recordsRepository = MediaManager.getInstance().getRecordsRepository();
        recorder = MediaManager.getInstance().getBelraroRecorder();
        records = recordsRepository.getRecords();

        RecordingProgressListener progressListener = new RecordingProgressListener() {
            @Override
            public void progressChanged(short level, long pos) {
                handler.post(() -> progressData.b(
                        new ProgressUpdate((byte)level, pos)
                ));
            }
            @Override
            public void stopped() {
        handler.post(() -> statusData.b(2));
        MicRecord r = recorder.getCurrentRecord();
        // The save is started on the callback's own thread; only the status updates are posted.
        recordsRepository.saveRecord(r, new RecordsRepository.RecordSaveCallback() {
            @Override
            public void onSaved() {
                // Both values go in one posted task, so 5 or 4 is followed by -1 in that order.
                handler.post(() -> {
                    statusData.b(5);
                    statusData.b(-1);
                });
            }
            @Override
            public void onFailed() {
                handler.post(() -> {
                    statusData.b(4);
                    statusData.b(-1);
                });
            }
        });
            }
        };
        recorder.setProgressListener(progressListener);
    }

    @Override
    protected void onCleared() {
        recorder.setProgressListener(null);
        // A null token removes every pending callback, so no posted update reaches the LiveData
        // after clearing.
        handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

    /**
     * Acts as a toggle: recording (2) pauses and paused (3) resumes. Otherwise it returns -1 if
     * storage is not ready, 0 if file recording starts and -2 if it fails to start.
     */
    final RecordingResult startRecording() {
        int state = recorder.getStateRecorder();
        if (state == 2) {
            recorder.pauseRecorder();
            return new RecordingResult(0, getRecorderState());
        }
        if (state == 3) {
            recorder.resumeRecorder();
            return new RecordingResult(0, getRecorderState());
        }

        if (!recordsRepository.isStorageReady())
            return new RecordingResult(-1, getRecorderState());

        return recorder.startRecordToFile() ?
                new RecordingResult(0, getRecorderState()) :
                new RecordingResult(-2, getRecorderState());
    }

    /**
     * State 1 stops recording and state 0 starts buffering, with result -1 if that fails. States 2
     * and 3 change nothing and report 0.
     */
    final RecordingResult toggleBuffering() {
        int state = recorder.getStateRecorder();
        RecordingResult rr = new RecordingResult();

        rr.result = 0;
        if (state == 1)
            recorder.stopRecording();
        if (state == 0)
            rr.result = recorder.startRecordToBuffer() ? 0 : -1;

        rr.state = getRecorderState();
        return rr;
    }

    /**
     * Values 0 to 3 pass through unchanged; any other recorder state reports as 0.
     */
    final int getRecorderState() {
        int belraroState = recorder.getStateRecorder();
        int viewState = 0;
        switch (belraroState) {
            case 0:
                viewState = 0;
                break;
            case 1:
                viewState = 1;
                break;
            case 2:
                viewState = 2;
                break;
            case 3:
                viewState = 3;
                break;
        }

        return viewState;
    }

    /**
     * The NDK profile is stopped before the shared player starts rec.
     */
    static void playRecord(MicRecord rec) {
        BelraroNdk.getInstance().stopProfile();
        MediaManager.getInstance().getBelraroPlayer().play(rec);
    }
}
