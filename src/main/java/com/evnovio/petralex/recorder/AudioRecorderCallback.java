package com.evnovio.petralex.recorder;

/**
 * Base class with empty recording lifecycle hooks; subclasses override only the ones they need.
 */
public class AudioRecorderCallback {
    public void onBeforeStart() {}

    public void onStart() {}

    public void onProgress(byte[] data) {}

    public void onSuccess(String path, int recordTimeSeconds) {}

    public void onError(int type, String error) {}
}
