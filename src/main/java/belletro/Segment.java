/*
 * Base node of a backward-linked chain: each segment keeps the segment made before it and writes
 * its own bits into a BitArray.
 */
package belletro;

import util.bits.BitArray;

public abstract class Segment {
    // Empty start of every segment chain.
    public static final BitsSegment TERMINAL = new BitsSegment(null, 0, 0);
    public final Segment next;

    public Segment(Segment segment) {
        this.next = segment;
    }

    public abstract void writeTo(BitArray bitArray, byte[] bytes);
}
