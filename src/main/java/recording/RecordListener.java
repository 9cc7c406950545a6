package recording;

/** Told about the record player's state flags (8 playing, 16 stopped). */
public interface RecordListener {
    void onStateChanged(int state);
}
