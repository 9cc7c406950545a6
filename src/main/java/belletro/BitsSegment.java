/*
 * Segment that writes a fixed value in a set number of bits, as one node in a segment chain.
 */
package belletro;

import util.bits.BitArray;

public final class BitsSegment extends Segment {
    public final short value;
    public final short width;

    public BitsSegment(Segment segment, int value, int width) {
        super(segment);
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    public final void writeTo(BitArray bitArray, byte[] bytes) {
        bitArray.appendBits(this.value, this.width);
    }

    @Override
    public final String toString() {
        short width = this.width;
        // Sets bit width as a marker so toBinaryString keeps leading zeros, then substring(1)
        // drops the marker; value 5 with width 5 gives 37, "100101", then "<00101>".
        return "<" + Integer.toBinaryString(((1 << width) | (((1 << width) - 1) & this.value)) | (1 << width)).substring(1) + ">";
    }
}
