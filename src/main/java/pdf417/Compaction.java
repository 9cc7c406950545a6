package pdf417;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * <p>Text, numeric and byte compaction routines producing base-900 values</p>
 */
public abstract class Compaction
{
	public static final byte[] UPPER_TABLE = { };
	public static final byte[] LOWER_TABLE = { };
	public static final byte[] UPPER_INDEX = new byte[128];
	public static final byte[] LOWER_INDEX = new byte[128];
	static
	{
		Arrays.fill(UPPER_INDEX, (byte)-1);
		for (int pos = 0; pos < UPPER_TABLE.length; ++pos) {
			byte value = UPPER_TABLE[pos];
			if (value > 0) {
				UPPER_INDEX[value] = (byte)pos;
			}
		}

		Arrays.fill(LOWER_INDEX, (byte)-1);
		for (int pos = 0; pos < LOWER_TABLE.length; ++pos) {
			byte value = LOWER_TABLE[pos];
			if (value > 0) {
				LOWER_INDEX[value]= (byte)pos;
			}
		}
	}

	public final static Charset LATIN_1 = StandardCharsets.ISO_8859_1;

	/**
	 * <p>Encodes bytes in byte compaction mode, packing each group of six bytes
	 * into five base-900 values; remaining bytes are appended one by one</p>
	 * @param length is the number of bytes from the start of @buffer to encode
	 * @param mode is the text sub-mode in effect before this call
	 */
	public static void byteCompaction(byte[] buffer, int length, int mode, StringBuilder builder) {
		// A single byte following sub-mode 0 gets a one-off shift (913), otherwise a byte latch (924 or 901)
		builder.append((length == 1 && mode == 0) ? '\u0391' : (length % 6 == 0) ? '\u039c' : '\u0385');

		int index = 0;
		if (length >= 6) {
			char[] chars5 = new char[5];
			for (; length - index >= 6; index += 6) {
				long value = 0L;
				for (int counter = 0; counter < 6; ++counter) {
					value = (value << 8) + (buffer[index + counter] & 0xff);
				}

				for (int counter = 0; counter < 5; ++counter) {
					chars5[counter] = (char) (value % 900L);
					value /= 900L;
				}

				for (int counter = 4; counter >= 0; --counter) {
					builder.append(chars5[counter]);
				}
			}
		}

		for (; index < length; ++index) {
			builder.append((char) (buffer[index] & 0xff));
		}
	}

	/**
	 * <p>Called to compact the array of digits into base-900 values, at most 44 digits at a time</p>
	 * @param start is a position in @string to start encoding the digits
	 * @param count is the number digits from @string to encode
	 */
	public static void numericCompaction(int start, int count, String string, StringBuilder encoded) {
		StringBuilder tempSB = new StringBuilder((count / 3) + 1);
		BigInteger nine_hundred = BigInteger.valueOf(900L);
		BigInteger zero = BigInteger.valueOf(0L);

		for (int offset = 0; offset < count; offset += 44) {
			tempSB.setLength(0);
			int length = Math.min(44, count - offset);
			BigInteger longint = new BigInteger("1" + string.substring(start + offset, start + offset + length));
			do {
				BigInteger[] divided = longint.divideAndRemainder(nine_hundred);
				tempSB.append((char) divided[1].intValue());
				longint = divided[0];
			} while (!longint.equals(zero));

			for (int i = tempSB.length(); --i >= 0;) {
				encoded.append(tempSB.charAt(i));
			}
		}
	}

	/**
	 * <p>Called to encode the data in "text compaction" mode</p>
	 * @param string is the CharSequence to encode, must be ASCII characters
	 * @param offset is the start position in @string
	 * @param length is the number of characters to encode
	 * @param builder is where any compacted data is appended to
	 * @param mode is the sub-mode (0 to 3) to start in
	 * @return the sub-mode (0 to 3) to which the encoder has switched after the encoding
	 */
	public static int textCompaction(CharSequence string, int offset, int length, StringBuilder builder, int mode) {
		// First step is to convert the data into text compaction values between 0 and 29
		StringBuilder templateValues = new StringBuilder(length);
		int counter = 0;
		while (true) {
			// Get next character
			final char value = string.charAt(offset + counter);
			char result;

			// Encode the character based on the current mode; after a latch the same character is encoded again
			switch (mode) {
				case 2:
					if (UPPER_INDEX[value] != -1) {
						result = (char)UPPER_INDEX[value];
					}
					else if (isAlphaText(value)) {
						templateValues.append((char)28);
						mode = 0;
						continue;
					}
					else if (isLowerText(value)) {
						templateValues.append((char)27);
						mode = 1;
						continue;
					}
					else if (offset + counter + 1 < length && LOWER_INDEX[string.charAt(offset + counter + 1)] != -1) {
						templateValues.append((char)25);
						mode = 3;
						continue;
					}
					else {
						templateValues.append((char)29);
						result = (char)LOWER_INDEX[value];
					}
					break;
				case 1:
					if (isLowerText(value)) {
						result = value == 32 ? (char)26 : (char)(value - 97);
					}
					else if (isAlphaText(value)) {
						templateValues.append((char)27);
						result = (char)(value - 65);
					}
					else {
						if (UPPER_INDEX[value] != -1) {
							templateValues.append((char)28);
							mode = 2;
							continue;
						}
						templateValues.append((char)29);
						result = (char)LOWER_INDEX[value];
					}
					break;
				case 0:
					if (isAlphaText(value)) {
						result = value == 32 ? (char)26 : (char)(value - 65);
					}
					else if (isLowerText(value)) {
						templateValues.append((char)27);
						mode = 1;
						continue;
					}
					else if (UPPER_INDEX[value] != -1) {
						templateValues.append((char)28);
						mode = 2;
						continue;
					}
					else {
						templateValues.append((char)29);
						result = (char)LOWER_INDEX[value];
					}
					break;
				default:
					if (LOWER_INDEX[value] != -1) {
						result = (char)LOWER_INDEX[value];
					}
					else {
						templateValues.append((char)29);
						mode = 0;
						continue;
					}
					break;
			}

			// Append the character to what we're planning to return
			templateValues.append(result);
			if (++counter >= length) {
				// Pack each pair of values into one codeword
				int strLen = templateValues.length();
				char codedChar = 0;
				for (int pos = 0; pos < strLen; ++pos) {
					if (pos % 2 != 0) {
						int otherChar = templateValues.charAt(pos);
						codedChar = (char)((codedChar * 30) + otherChar);
						builder.append(codedChar);
					}
					else {
						codedChar = templateValues.charAt(pos);
					}
				}

				// Character cannot be encoded if odd length, so fill in one
				if (strLen % 2 != 0) {
					builder.append((char)((codedChar * 30) + 29));
				}

				// Return the mode we left off in
				return mode;
			}
		}
	}

	public static boolean isAlphaText(char value) { return value == 32 || (65 <= value && value <= 90); }
	public static boolean isLowerText(char value) { return value == 32 || (97 <= value && value <= 122); }

}
