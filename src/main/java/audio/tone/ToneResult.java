package audio.tone;

/** The level, frequency index and ear of the tone that was playing. */
public final class ToneResult {
    public final double db;
    public final int index;
    public final Ear ear;

    public ToneResult(double db, int index, Ear ear) {
        this.db = db;
        this.index = index;
        this.ear = ear;
    }
}
