package recorder;

/** The screen that moves between the recorder's fragments (RecorderActivity). */
public interface RecorderNavigator {
}
