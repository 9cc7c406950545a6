package recorder;

/** Told about every recorder tick: the last amplitude (-1 for a mark) and the length so far. */
public interface RecordListener {
    void onUiUpdate(byte amplitude, long length);
}
