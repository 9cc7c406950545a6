package entries;

/** A start value and the step between the values that follow it. */
public final class SkuEntry {
    public final int start;
    public final int step;

    public SkuEntry(int start, int step) {
        this.start = start;
        this.step = step;
    }
}
