package util.bits;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 *
 */
public final class BitArray implements Cloneable {

	public int[] bits;
	public int size;

	public BitArray() {

		this.size = 0;
		this.bits = new int[1];
	}

	public BitArray(int[] bits, int size) {

		this.bits = bits;
		this.size = size;
	}

	public boolean getBit(int i) {
		return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
	}

	public void appendBit(boolean bit) {

		ensureCapacity(size + 1);
		if (bit) {
			bits[size / 32] |= 1 << (size & 0x1F);
		}
		size++;
	}

	/**
	 * Appends the least-significant bits, from value, in order from most-significant to
	 * least-significant. For example, appending 6 bits from 0x000001E will append the bits
	 * 0, 1, 1, 1, 1, 0 in that order.
	 *
	 * @param value {@code int} containing bits to append
	 * @param numBits bits from value to append
	 */
	public void appendBits(int value, int numBits) {
		if (numBits < 0 || numBits > 32) {
			throw new IllegalArgumentException("Num bits must be between 0 and 32");
		}
		ensureCapacity(size + numBits);
		for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
			appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
		}
	}

	public void ensureCapacity(int newSize) {
		if (newSize > bits.length << 5) {
			int[] newbits = new int[(newSize + 31) / 32];
			System.arraycopy(bits, 0, newbits, 0, bits.length);
			this.bits = newbits;
		}
	}

	@Override
	public Object clone() {
		return new BitArray(bits.clone(), size);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BitArray)) {
			return false;
		}
		BitArray other = (BitArray) o;
		return size == other.size && Arrays.equals(bits, other.bits);
	}

	@Override
	public int hashCode() {
		return 31 * size + Arrays.hashCode(bits);
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder(size / 8 + size + 1);
		for (int i = 0; i < size; i++) {
			if ((i & 0x07) == 0) {
				result.append(' ');
			}
			result.append(getBit(i) ? 'X' : '.');
		}
		return result.toString();
	}

}
