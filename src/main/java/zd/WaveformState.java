package zd;

/** A record's waveform in the player view: its amplitudes, the slot under the playhead, the first drawn slot, the drawn slots and the scroll limit. */
public final class WaveformState {
    public byte[] amplitudes = new byte[0];
    public int centerIndex;
    public int offset;
    public int visibleCount;
    public int maxScroll;
}
