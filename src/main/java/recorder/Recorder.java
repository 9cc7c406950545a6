package recorder;

import androidx.lifecycle.LiveData;

/** The dictaphone: records the processed sound to a buffer or a file, with marks, and saves it. */
public interface Recorder {
    RecorderState getState();

    LiveData state();

    void setListener(RecordListener listener);

    boolean startRecordToBuffer();

    boolean routeRecordToFile();

    boolean pauseRecorder();

    boolean resumeRecorder();

    boolean stopRecorder();

    void saveRecord(String title);

    long addMarker();

    byte[] getHeadRegistry();

    long getProgress();
}
