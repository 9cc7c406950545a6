/*
 * Static helpers grouped in one abstract class, sharing no state beyond a fallback flag, a
 * sentinel and lookup tables. Several routines work on bits: drawing square rings into a
 * BitMatrix, and Reed–Solomon encoding and bit stuffing over fixed-width words of a BitArray.
 * Another walks and extends a lock-free linked list of channel segments, returning closedSentinel
 * once the list is closed. The audio routines read an MPEG-4 AudioSpecificConfig through
 * readSampleRate and the two lookup tables. The rest are a capacity growth rule, an ImageView
 * matrix shim for older platforms and a ViewModelProvider factory. Subclasses supply three
 * abstract view queries.
 */
package app.support;

import androidx.emoji2.text.u_2;
import androidx.lifecycle.h1_2;
import androidx.lifecycle.w_2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import channels.ChannelSegment;
import channels.Segment;

import media.ParserException;

import codec.ReedSolomonEncoder;

import compat.Api29Impl;

import functions.PlayPauseCallback;

import checks.ViewBindings;

import parsing.BitReader;

import viewmodel.ViewModelProvider;

import util.bits.BitArray;
import util.bits.BitMatrix;

import reedsolomon.GaloisField;

import strings.StringUtils;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class MediaUtil {

    /**
     * Cleared after the first NoSuchMethodError, so later calls below API 29 skip the attempt
     * entirely.
     */
    public static boolean matrixApiAvailable = true;
    /**
     * findSegment compares against this object by identity, and it returns it to signal a closed
     * list.
     */
    public static final u_2 closedSentinel = new u_2("CLOSED", 8);
    public static final int[] emptyIntTable = {};
    public static final byte[] startCodeBytes = {0, 0, 0, 1};
    /**
     * Indexed by the 4-bit sampling-frequency index. Indices 13 and 14 have no entry, and 15 means
     * an explicit 24-bit rate follows.
     */
    public static final int[] sampleRateTable = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    /**
     * Indexed by the 4-bit channel configuration, so 0..15 always fits. -1 marks configurations
     * this code does not accept; for example, 7 gives 8 channels and 11 gives 7.
     */
    public static final int[] channelCountTable = {-1, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};
    public static final int[] defaultIntTable = {};
    public static final int[] paddingIntTable = {};

    public abstract boolean isExpanded();

    public abstract View getChildViewAt(int i);

    public abstract Rect getBoundsRect();

    /**
     * For each even i below size, sets the perimeter of the square of half-width i around (center,
     * center); i = 0 sets the centre cell alone. With size 4, the rings have half-widths 0 and 2.
     */
    public static void drawSquareRings(BitMatrix result, int center, int size) {
        for (int i = 0; i < size; i += 2) {
            int top = center - i;
            int bottom = center + i;
            for (int j = top; j <= bottom; j++) {
                result.set(j, top);
                result.set(j, bottom);
                result.set(top, j);
                result.set(bottom, j);
            }
        }
        // Outside the rings, marks three cells at one corner of the square of half-width size, two
        // at the next corner and one at a third.
        int offset2 = center - size;
        result.set(offset2, offset2);
        result.set(offset2 + 1, offset2);
        result.set(offset2, offset2 + 1);
        result.set(center + size, offset2);
        result.set(center + size, offset2 + 1);
        result.set(center + size, (center + size) - 1);
    }

    /**
     * Grows by about 1.5x plus one, jumping to the next power of two when that is still too small.
     * For example, old 10 gives 16; with min 40, highestOneBit(39) = 32 is shifted to 64. An int
     * overflow to a negative value is capped at MAX_VALUE.
     */
    public static int growCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity >= 0) {
            int newCapacity = (oldCapacity >> 1) + 1 + oldCapacity;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            if (newCapacity < 0) {
                return Integer.MAX_VALUE;
            }
            return newCapacity;
        }
        // A negative minCapacity means the caller's size arithmetic already overflowed.
        throw new AssertionError("cannot store more than MAX_VALUE elements");
    }

    // Follows the linked segments up to one with at least the given id that is not removed,
    // creating missing segments on the way; returns the closed marker once the list is closed.
    public static final Object findSegment(Segment c, long id, PlayPauseCallback playPauseCallback) {
        Segment it;
        Object obj = closedSentinel;
        // Walking continues past segments with a smaller id and past removed ones, even when their
        // id already matches.
        while (c.id < id || c.isRemoved()) {
            Object next = ChannelSegment.nextUpdater.get(c);
            if (next == obj) {
                return obj;
            }
            it = (Segment) next;
            if (it == null) {
                // The callback creates the missing successor with the next id, given the current
                // segment as its predecessor.
                it = (Segment) playPauseCallback.invoke(c.id + 1L, c);
                boolean linked;
                while (true) {
                    AtomicReferenceFieldUpdater updater = ChannelSegment.nextUpdater;
                    // The new segment is published only if next is still null. If another thread
                    // linked one first, the loop stops with linked false.
                    if (updater.compareAndSet(c, null, it)) {
                        linked = true;
                        break;
                    }
                    if (updater.get(c) != null) {
                        linked = false;
                        break;
                    }
                }
                if (!linked) {
                    // The locally created segment is discarded, and the outer loop re-reads the
                    // successor another thread installed.
                    continue;
                }
                if (c.isRemoved()) {
                    // c was removed while it had no successor, so removal is run again now that
                    // one is linked.
                    c.remove();
                }
            }
            c = it;
        }
        return c;
    }

    public static void setImageMatrixCompat(ImageView view, Matrix matrix) {
        // From API 29 on, the framework call is used directly.
        if (Build.VERSION.SDK_INT >= 29) {
            Api29Impl.setImageMatrix(view, matrix);
        } else if (matrix == null) {
            Drawable drawable = view.getDrawable();
            if (drawable != null) {
                // With no matrix, the drawable is sized to the content area; for example, width
                // 100 with 8 px padding on each side gives 84.
                drawable.setBounds(0, 0, (view.getWidth() - view.getPaddingLeft()) - view.getPaddingRight(), (view.getHeight() - view.getPaddingTop()) - view.getPaddingBottom());
                view.invalidate();
            }
        } else {
            if (matrixApiAvailable) {
                try {
                    // Below API 29, the call is still attempted. If the method is missing, the
                    // flag is cleared and later non-null matrices are ignored.
                    Api29Impl.setImageMatrix(view, matrix);
                } catch (NoSuchMethodError e) {
                    matrixApiAvailable = false;
                }
            }
        }
    }

    public static BitArray encodeReedSolomonBits(BitArray bits, int numECWords, int wordSize) throws IllegalArgumentException {
        int messageSizeInWords = bits.size / wordSize;
        GaloisField field;
        // Only word sizes 4, 6, 8, 10 and 12 map to a Galois field; any other size throws.
        if (wordSize != 4) {
            if (wordSize != 6) {
                if (wordSize == 8) {
                    field = GaloisField.MAXICODE_FIELD_64;
                } else if (wordSize != 10) {
                    if (wordSize != 12) {
                        throw new IllegalArgumentException("Unsupported word size ".concat(String.valueOf(wordSize)));
                    }
                    field = GaloisField.QR_CODE_FIELD_4096;
                } else {
                    field = GaloisField.DATA_MATRIX_FIELD_1024;
                }
            } else {
                field = GaloisField.AZTEC_DATA_12_FIELD;
            }
        } else {
            field = GaloisField.AZTEC_PARAM_FIELD;
        }
        ReedSolomonEncoder rse = new ReedSolomonEncoder(field);
        // The parameter is used as the total output length in bits; for example, 42 bits with
        // 8-bit words gives 5 words.
        int totalSymbolBits = numECWords;
        int[] dataWords = new int[totalSymbolBits / wordSize];
        int k = bits.size / wordSize;
        int i2 = 0;
        // Packs the input bits most significant first, so 1,0,1,1 with 4-bit words gives 11. If
        // the input has more whole words than dataWords holds, this throws
        // ArrayIndexOutOfBoundsException.
        for (int i3 = 0; i3 < k; i3++) {
            int value = 0;
            for (int j = 0; j < wordSize; j++) {
                if (bits.getBit((wordSize * i3) + j)) {
                    value += 1 << ((wordSize - j) - 1);
                }
            }
            dataWords[i3] = value;
        }
        // Every word after the message words becomes an error-correction word.
        rse.encode(dataWords, dataWords.length - messageSizeInWords);
        BitArray messageBits = new BitArray();
        // Leading zero bits make the output exactly totalSymbolBits long; with 42 bits and 8-bit
        // words, 2 zeros come first, then 40 bits.
        messageBits.appendBits(0, totalSymbolBits % wordSize);
        while (i2 < dataWords.length) {
            messageBits.appendBits(dataWords[i2], wordSize);
            i2++;
        }
        return messageBits;
    }

    // Words whose upper bits are all ones or all zeros get a stuffed low bit, and their last bit is read again.
    public static BitArray stuffBits(int bitSize, BitArray bits) {
        int n = bits.size;
        BitArray out = new BitArray();
        // Selects every bit except the lowest; for a bitSize of 6, that is 0b111110.
        int mask = (1 << bitSize) - 2;
        for (int i = 0; i < n; i += bitSize) {
            int word = 0;
            for (int j = 0; j < bitSize; j++) {
                // Positions past the end read as ones, so a short final word is padded with ones.
                if (i + j >= n || bits.getBit(i + j)) {
                    word |= 1 << ((bitSize - 1) - j);
                }
            }
            int i2 = word & mask;
            if (i2 == mask) {
                // For example, with 4-bit words, both 1111 and 1110 are written as 1110, and i--
                // makes the next word start at this word's last bit.
                out.appendBits(i2, bitSize);
                i--;
            } else if ((word & mask) == 0) {
                // For example, with 4-bit words, 0000 and 0001 are both written as 0001, with the
                // same one-bit step back.
                out.appendBits(word | 1, bitSize);
                i--;
            } else {
                out.appendBits(word, bitSize);
            }
        }
        return out;
    }

    public static ViewModelProvider createViewModelProvider(w_2 vmStoreOwner) {
        // The owner must also be an h1_2, or the cast throws ClassCastException.
        return new ViewModelProvider(vmStoreOwner, ((h1_2) vmStoreOwner).n());
    }

    public static Pair parseAudioSpecificConfig(BitReader bitArray, boolean forceReadToEnd) throws ParserException {
        int audioObjectType = bitArray.readBits(5);
        // Value 31 is an escape to six more bits plus 32; for example, 31 followed by 3 gives type
        // 35.
        if (audioObjectType == 31) {
            audioObjectType = bitArray.readBits(6) + 32;
        }
        int sampleRate = readSampleRate(bitArray);
        int channelConfiguration = bitArray.readBits(4);
        // For types 5 and 29, the extension sample rate replaces the first one, and the underlying
        // object type is read next.
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRate = readSampleRate(bitArray);
            audioObjectType = bitArray.readBits(5);
            if (audioObjectType == 31) {
                audioObjectType = bitArray.readBits(6) + 32;
            }
            if (audioObjectType == 22) {
                channelConfiguration = bitArray.readBits(4);
            }
        }
        // Without forceReadToEnd, the type-specific part is neither read nor validated, and only
        // the header values are returned.
        if (forceReadToEnd) {
            if (audioObjectType != 1 && audioObjectType != 2 && audioObjectType != 3 && audioObjectType != 4 && audioObjectType != 6 && audioObjectType != 7 && audioObjectType != 17) {
                switch (audioObjectType) {
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        break;
                    default:
                        throw new ParserException(StringUtils.concat("Unsupported audio object type: ", audioObjectType));
                }
            }
            bitArray.skipBits(1);
            if (bitArray.readBit()) {
                // The 14 bits are skipped only when the preceding flag bit is set.
                bitArray.skipBits(14);
            }
            boolean extensionFlag = bitArray.readBit();
            // Configuration 0 would require a program config element, which is not parsed here.
            if (channelConfiguration == 0) {
                throw new UnsupportedOperationException();
            }
            if (audioObjectType == 6 || audioObjectType == 20) {
                bitArray.skipBits(3);
            }
            if (extensionFlag) {
                if (audioObjectType == 22) {
                    bitArray.skipBits(16);
                }
                if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                    bitArray.skipBits(3);
                }
                bitArray.skipBits(1);
            }
            switch (audioObjectType) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    int epConfig = bitArray.readBits(2);
                    // Values 2 and 3 are rejected; 0 and 1 pass without further reading.
                    if (epConfig == 2 || epConfig == 3) {
                        throw new ParserException(StringUtils.concat("Unsupported epConfig: ", epConfig));
                    }
            }
        }
        // For example, configuration 2 gives 2 channels. A -1 entry, including configuration 0
        // when forceReadToEnd is false, makes checkState receive false.
        int channelCount = channelCountTable[channelConfiguration];
        ViewBindings.checkState(channelCount != -1);
        return Pair.create(Integer.valueOf(sampleRate), Integer.valueOf(channelCount));
    }

    public static int readSampleRate(BitReader bitArray) {
        int index = bitArray.readBits(4);
        // Index 15 means the rate is written out in 24 bits. Indices 13 and 14 fail the check, and
        // index 4, for example, gives 44100.
        if (index == 15) {
            return bitArray.readBits(24);
        }
        ViewBindings.checkState(index < 13);
        return sampleRateTable[index];
    }
}
