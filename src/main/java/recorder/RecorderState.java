package recorder;

/** The dictaphone's states. */
public enum RecorderState {
    IDLE,
    RECORDING_TO_BUFFER,
    RECORDING_TO_FILE,
    PAUSED
}
