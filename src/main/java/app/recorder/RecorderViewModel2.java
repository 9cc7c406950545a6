/*
 * View model that drives the shared recorder and reports each action as a RecordResult carrying a
 * code and a state. Its recorder, records repository and effect come from MediaManager.INSTANCE,
 * and recordsLive is the repository's own live data. getRecordingState maps recorder states to the
 * small integers the fragment uses. Both start methods end by reading that state again, so callers
 * get the state after the action.
 */
package app.recorder;

import android.os.Environment;
import android.os.Handler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import engine.DectoneEffect;
import recorder.Recorder;
import recorder.RecorderState;
import listeners.RecordListenerHolder;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.ndk.MediaManager;
import records.RecordsRepository;
import result.RecordResult;

import java.io.File;

public final class RecorderViewModel2 extends ViewModel
{
    public boolean bufferMode = false;
    public final Handler handler = new Handler();
    public final DectoneEffect effect;
    public final RecordsRepository recordsRepository;
    public final Recorder recorder;
    public final d0_2 recordsLive;
    public final d0_2 messageLive;
    public final d0_2 eventLive;

    public RecorderViewModel2()
    {
        MediaManager mediamanager = MediaManager.INSTANCE;
        effect = mediamanager.getBelraroEffect();
        recordsRepository = mediamanager.getRecordsRepository();
        recorder = mediamanager.getBelraroRecorder();
        recordsLive = recordsRepository.liveRecords;
        messageLive = new d0_2();
        eventLive = new d0_2();
        recorder.setListener(new RecordListenerHolder(this, 6));
    }

    public final int getRecordingState()
    {
        if(recorder.getState() == RecorderState.RECORDING_TO_BUFFER)
            return 1;
        if(recorder.getState() == RecorderState.RECORDING_TO_FILE)
            return 2;
        // Any state other than buffer, file or paused, including IDLE, maps to 0.
        return recorder.getState() != RecorderState.PAUSED ? 0 : 3;
    }

    public final RecordResult startRecordingToFile()
    {
        RecorderState recorderstate = recorder.getState();
        // A call while recording to file pauses, and a call while paused resumes; only other
        // states try to start a new file recording.
        if(recorderstate == RecorderState.RECORDING_TO_FILE)
        {
            recorder.pauseRecorder();
            return new RecordResult(this, 0, getRecordingState());
        }
        if(recorderstate == RecorderState.PAUSED)
        {
            recorder.resumeRecorder();
            return new RecordResult(this, 0, getRecordingState());
        }
        File file = new File(ExtApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "/records");
        // The result of mkdir is ignored, so a folder that already exists is fine and the space
        // check still runs.
        file.mkdir();
        // at least 50 MB must stay free after keeping a 10% reserve
        if(!(file.getFreeSpace() * 0.9 > 52428800L))
            return new RecordResult(this, -1, getRecordingState());
        if(recorder.routeRecordToFile())
            return new RecordResult(this, 0, getRecordingState());
        return new RecordResult(this, -2, getRecordingState());
    }

    public final RecordResult startRecordingToBuffer()
    {
        RecordResult batt = new RecordResult(this);
        RecorderState recorderstate = recorder.getState();
        batt.code = 0;
        // Only buffer recording is stopped and only IDLE starts a new one; in file or paused state
        // the recorder is left as it is and the code is 0.
        if(recorderstate == RecorderState.RECORDING_TO_BUFFER)
            recorder.stopRecorder();
        if(recorderstate == RecorderState.IDLE && !recorder.startRecordToBuffer())
            batt.code = -1;
        batt.state = getRecordingState();
        return batt;
    }
}
