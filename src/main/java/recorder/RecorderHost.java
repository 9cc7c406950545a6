package recorder;

/** The screen that holds the recorder's fragments (RecorderActivity). */
public interface RecorderHost {
}
