package com.evnovio.belraro.ndk;

import com.evnovio.petralex.Tick;

public interface INdkRecorder {
    boolean startRecordToBuffer();

    /**
     * Pause recording to open log when pause is over, you will
     * be able to resume log and add more data to your recording
     */
    boolean pauseRecorder();

    /**
     * Stop recording and reset log
     */
    boolean stopRecorder();

    /**
     * start recording to file and keeps all previous recorded data
     */
    boolean routeRecordToFile();

    /**
     * Resume recording without resetting log. All added data will be
     * now added to log and saved to file
     */
    boolean resumeRecorder();

    String saveRecord();

    void setPath(String path);

    Tick getCurrentTick();

    float[] getLastAmplitudes(int count);

    float[] getAllAmplitudes();

    double addMark();

}
