/*
 * Segment that writes a run of input bytes with length headers in front, as one node in a segment
 * chain.
 */
package belletro;

import util.bits.BitArray;

public final class ByteSegment extends Segment {
    public final short start;
    public final short length;

    public ByteSegment(Segment segment, int start, int length) {
        super(segment);
        this.start = (short) start;
        // Both values are cut to short, so a start or length above 32767 would not be kept.
        this.length = (short) length;
    }

    // Writes a length header before the first byte and, for 32..62 bytes, again before byte 31.
    @Override
    public final void writeTo(BitArray bitArray, byte[] bytes) {
        int length;
        int index = 0;
        while (true) {
            length = this.length;
            if (index >= length) {
                return;
            }
            // For example, with 40 bytes the header at index 0 carries 31 and a second header at
            // index 31 carries 9. With 70 bytes one header at index 0 carries 39 in 16 bits and no
            // second header follows. With 20 or fewer bytes there is only the first header,
            // carrying the full count.
            if (index == 0 || (index == 31 && length <= 62)) {
                bitArray.appendBits(31, 5);
                if (this.length > 62) {
                    bitArray.appendBits(length - 31, 16);
                } else {
                    if (index == 0) {
                        length = Math.min(length, 31);
                    } else {
                        length -= 31;
                    }
                    bitArray.appendBits(length, 5);
                }
            }
            bitArray.appendBits(bytes[this.start + index], 8);
            index++;
        }
    }

    @Override
    public final String toString() {
        short start = this.start;
        // Shows the inclusive byte range; start 5 and length 3 give "<5::7>".
        return "<" + ((int) start) + "::" + ((start + this.length) - 1) + ">";
    }
}
