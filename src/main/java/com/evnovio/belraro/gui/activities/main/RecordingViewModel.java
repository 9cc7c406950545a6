/*
 * Drives the shared recorder and turns its callbacks into LiveData events for the UI. Each
 * callback is posted through a Handler bound to the thread that built the model, so progressEvents
 * and stateEvents are set only there. When recording stops, the model posts state 2 and saves the
 * current record, then posts 5 on success or 4 on failure, each followed by -1. startRecording and
 * toggleBuffer pick an action from the recorder's state code and return a result code along with
 * the state read afterwards.
 */
package com.evnovio.belraro.gui.activities.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.n;
import android.os.Handler;

import com.evnovio.belraro.media.core.ProgressListener;
import com.evnovio.belraro.media.recorder.storage.RecordsRepository;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.ndk.BelraroNdk;
import com.evnovio.belraro.ndk.BelraroRecorder;
import com.evnovio.belraro.ndk.MediaManager;

import java.util.List;

public class RecordingViewModel extends ViewModel {

    private Handler handler = new Handler();
    private RecordsRepository recordsRepository;

    n<Integer> stateEvents;
    n<RecordProgress> progressEvents;

    LiveData<List<MicRecord>> records;
    BelraroRecorder recorder;
    /**
     * Volatile so the write in onCleared is seen by recorder callbacks on whatever thread they
     * run.
     */
    private volatile boolean cleared;

    public RecordingViewModel() {

        recordsRepository = MediaManager.getInstance().getRecordsRepository();
        recorder = MediaManager.getInstance().getBelraroRecorder();
        records = recordsRepository.getRecords();
        stateEvents = new n<>();
        progressEvents = new n<>();

        recorder.setProgressListener(new ProgressListener() {
            @Override
            public void progressChanged(final short level, final long progress) {
                // Once cleared, no new runnables are posted; onCleared has already emptied the
                // handler's queue.
                if (cleared) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The short level is narrowed to a byte, so values outside -128 to 127
                        // wrap; for example, 200 becomes -56.
                        progressEvents.b(new RecordProgress((byte) level, progress));
                    }
                });
            }

            @Override
            public void stopped() {
                if (cleared) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stateEvents.b(2);
                    }
                });

                // saveRecord is called directly from the callback right after state 2 is queued;
                // only the events are moved onto the handler.
                MicRecord record = recorder.getCurrentRecord();
                recordsRepository.saveRecord(record, new RecordsRepository.SaveCallback() {
                    @Override
                    public final void onSaved() {
                        if (cleared) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Both codes are set in one runnable, so -1 always comes right
                                // after the outcome code; the failure path does the same with 4.
                                stateEvents.b(5);
                                stateEvents.b(-1);
                            }
                        });
                    }

                    @Override
                    public final void onSaveFailed() {
                        if (cleared) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                stateEvents.b(4);
                                stateEvents.b(-1);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onCleared() {
        cleared = true;
        // Drops runnables already queued, so no event set from a callback lands after the model is
        // cleared.
        handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

    /**
     * Stops the active profile before playing the record through the shared player.
     */
    static void playRecord(MicRecord record) {

        BelraroNdk.getInstance().stopProfile();
        MediaManager.getInstance().getBelraroPlayer().play(record);
    }

    /**
     * State 2 pauses and state 3 resumes. Any other state starts a file recording, returning -1 if
     * the repository refuses and -2 if the recorder fails to start. The state in the result is
     * read after the action.
     */
    final StartResult startRecording() {

        switch (recorder.getStateRecorder()) {
            case 2:
                recorder.pauseRecorder();

                return new StartResult(0, currentState()); // OK

            case 3:
                recorder.resumeRecorder();

                return new StartResult(0, currentState()); // OK

            default: {
                if(!recordsRepository.canRecord()) {
                    return new StartResult(-1, currentState());
                } else if (recorder.startRecordToFile()) {
                    return new StartResult(0, currentState()); // OK
                }

                return new StartResult(-2, currentState()); // can't start recording
            }
        }
    }

    final StartResult toggleBuffer() {

        // The state is read once, so a call either stops (state 1), starts buffering (state 0) or
        // does nothing; code is -1 only when buffering fails to start.
        int recorderState = recorder.getStateRecorder();
        StartResult result = new StartResult();
        result.code = 0;

        if (recorderState == 1) {
            recorder.stopRecording();
        }

        if (recorderState == 0) {
            if(!recorder.startRecordToBuffer()) {
                result.code = -1; // can't start recording to buffer
            }
        }

        result.state = currentState();
        return result;
    }

    /**
     * Passes states 0 to 3 through unchanged and maps any other value to 0.
     */
    final int currentState() {

        switch (recorder.getStateRecorder()) {
            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            default:
                return 0;
        }
    }

    /**
     * code is 0 on success and negative on failure; state is the recorder state after the call.
     */
    final class StartResult {

        public int code, state;

        StartResult() {
        }

        StartResult(int code, int state) {
            this.code = code;
            this.state = state;
        }
    }

    final class RecordProgress {

        public byte level;
        public long position;

        RecordProgress(byte level, long position) {
            this.level = level;
            this.position = position;
        }
    }
}
