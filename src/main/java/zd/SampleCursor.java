package zd;

/** The waveform slot being drawn: its amplitude, its time in ms, and whether it holds an amplitude. */
public final class SampleCursor {
    public int value;
    public int position;
    public boolean valid;
}
