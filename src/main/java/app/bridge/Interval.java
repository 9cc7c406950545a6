/*
 * Immutable pair of long values, start and end, fixed at construction.
 */
package app.bridge;

public final class Interval {
    public final long end;
    public final long start;

    public Interval(final long start, final long end) {
        super();
        this.start = start;
        this.end = end;
    }
}
