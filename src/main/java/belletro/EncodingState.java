/*
 * Immutable step of a cost-based encoder search: the chain of segments so far, the current mode,
 * how many bytes are still pending, and the total bit cost. Every method returns a new state, so
 * the search can fork and compare states freely. Table entries pack the bit count in the upper 16
 * bits and the code in the lower 16. Pending bytes are turned into a ByteSegment only when
 * flushSegment is called.
 */
package belletro;

public final class EncodingState {
    public static final EncodingState INITIAL = new EncodingState(Segment.TERMINAL, 0, 0, 0);
    public final Segment previous;
    public final int mode;
    public final int count;
    public final int bitCost;

    public EncodingState(Segment segment, int mode, int count, int bitCost) {
        this.previous = segment;
        this.mode = mode;
        this.count = count;
        this.bitCost = bitCost;
    }

    public final EncodingState withCharacterCount(int index) {
        Segment segment = this.previous;
        int mode = this.mode;
        int cost = this.bitCost;
        // Modes 2 and 4 must first move to mode 0 before bytes are counted; the table entry gives
        // the code to write and how many bits it costs.
        if (mode == 4 || mode == 2) {
            int latch = EncoderTables.cachedSizeInBits[mode][0];
            mode = 0;
            int latchBits = latch >> 16;
            segment = new BitsSegment(segment, latch & 65535, latchBits);
            cost += latchBits;
        }
        int count = this.count;
        // The header cost depends on the byte count before this character.
        int byteSegmentHeaderSize;
        // Charges 18 bits when a byte opens a header (count 0 or 31), 9 bits at count 62, and 8
        // bits in every other case.
        if (count == 0 || count == 31) {
            byteSegmentHeaderSize = 18;
        } else {
            byteSegmentHeaderSize = count == 62 ? 9 : 8;
        }
        EncodingState state = new EncodingState(segment, mode, ++count, cost + byteSegmentHeaderSize);
        // When the pending count reaches 2078, the run is closed at once; index + 1 is passed so
        // that the current byte is included.
        return count == 2078 ? state.flushSegment(index + 1) : state;
    }

    public final EncodingState flushSegment(int index) {
        int count = this.count;
        if (count == 0) {
            return this;
        }
        // The run ends just before index; for example, index 10 with count 3 covers bytes 7 to 9.
        // The count resets to 0 while the mode and cost stay the same.
        return new EncodingState(new ByteSegment(this.previous, index - count, count), this.mode, 0, this.bitCost);
    }

    public final boolean isCheaperThan(EncodingState other) {
        int latchBits = EncoderTables.cachedSizeInBits[this.mode][other.mode] >> 16;
        int cost = latchBits + this.bitCost;
        int otherCount = other.count;
        // Adds 10 bits when the other state has pending bytes and this one has none or more than
        // it, so a tie is only won with that margin.
        if (otherCount > 0 && (this.count == 0 || this.count > otherCount)) {
            cost += 10;
        }
        return cost <= other.bitCost;
    }

    public final EncodingState appendMode(int mode, int value) {
        int cost = this.bitCost;
        Segment segment = this.previous;
        if (mode != this.mode) {
            int latch = EncoderTables.cachedSizeInBits[this.mode][mode];
            int latchBits = latch >> 16;
            segment = new BitsSegment(segment, latch & 65535, latchBits);
            cost += latchBits;
        }
        // Mode 2 writes 4-bit values and every other mode writes 5-bit values.
        int width = mode == 2 ? 4 : 5;
        // The pending count is set to 0 without making a ByteSegment.
        return new EncodingState(new BitsSegment(segment, value, width), mode, 0, cost + width);
    }

    public final EncodingState appendNumeric(int mode, int value) {
        int current = this.mode;
        int width = current == 2 ? 4 : 5;
        // Writes a shift code in the current mode's width and then the 5-bit value; the state
        // stays in its current mode, unlike appendMode.
        return new EncodingState(new BitsSegment(new BitsSegment(this.previous, EncoderTables.SHIFT_TABLE[current][mode], width), value, 5), this.mode, 0, this.bitCost + width + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", EncoderTables.MODE_NAMES[this.mode], Integer.valueOf(this.bitCost), Integer.valueOf(this.count));
    }
}
