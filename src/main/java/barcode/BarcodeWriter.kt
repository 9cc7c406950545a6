/*
 * Combines several jobs behind one constructor value, mode, which decides what encode,
 * getModeLimit and zza do. In mode 27, encode turns the message held by an EncoderState into
 * codewords one step at a time: a run of two or more digits becomes one codeword per digit pair,
 * and any other character becomes one codeword, with a prefix for extended characters. In mode 27
 * a lookahead can also write a switch codeword and set newEncoding instead. In other modes encode
 * reads characters as 6-bit values and packs each group of four into three characters with
 * packChars, then decides whether a short leftover is written or left unconsumed by moving
 * position back. write picks a concrete CodeWriter from the format's ordinal, getDatabase lazily
 * builds the shared DataBaseApp, and logEvent only emits a debug line.
 */
package barcode

import android.os.Bundle
import android.util.Log
import callbacks.DatabaseCallback
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zznq
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zzoc
import com.google.android.gms.internal.measurement.zzoo
import com.google.android.gms.internal.measurement.zzop
import com.google.android.gms.internal.measurement.zzpg
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzps
import com.google.android.gms.internal.measurement.zzpt
import com.evnovio.belraro.dataBase.DataBaseApp
import com.evnovio.belraro.gui.extended.ExtApplication
import format.CodeFormat
import format.CodeWriter
import format.EncodeException
import linear.BarWriter
import linear.CodeSetWriter
import linear.InterleavedWriter
import linear.ProductWriter
import logging.DelegateWriter
import logging.EventLogger
import matrix.BitGrid
import persistence.DatabaseBuilder
import sessions.SessionGenerator
import symbol.EncoderState
import symbol.SymbolEncoder
import util.AppRegistry
import util.EncodingHelper
import java.util.ArrayList

/**
 * Helper whose behaviour is selected by [mode]: barcode writing, symbol encoding,
 * database access, event logging and flag values.
 */
class BarcodeWriter(@JvmField var mode: Int) : ValueSupplier, EventLogger, CodeWriter,
    SymbolEncoder {

    /**
     * The second argument is ignored, and mode is kept only when it is 23, 24, 25 or 29; any other
     * value becomes 22, so BarcodeWriter(27, 0) ends up in mode 22, not 27.
     */
    constructor(mode: Int, unused: Int) : this(
        when (mode) {
            23, 24, 25, 29 -> mode
            else -> 22
        })

    /**
     * Returns the encoding mode this encoder works in.
     */
    fun getModeLimit(): Int {
        // The result is both the mode that encode passes to EncodingHelper.lookAheadMode and the
        // value it compares the lookahead against: mode 27 uses 0, every other mode uses 4, and a
        // lookahead result equal to it means staying in the current encoding.
        when (mode) {
            27 -> return 0
            else -> return 4
        }
    }

    /**
     * Returns the application database, building it on first use.
     */
    @Synchronized
    fun getDatabase(): DataBaseApp {
        // The built database is cached in the static DataBaseApp.instance, so only the first call
        // builds it; later calls, from any BarcodeWriter, return the cached object.
        if (DataBaseApp.instance == null) {
            val context = ExtApplication.getAppContext()
            val builder = DatabaseBuilder(context)
            val callback = DatabaseCallback()
            // The builder's callback list may start out null, so it is created before the
            // DatabaseCallback is added; the migrations from DataBaseApp.migrations are registered
            // before build() is called.
            if (builder.callbacks == null) {
                builder.callbacks = ArrayList()
            }
            builder.callbacks.add(callback)
            builder.addMigrations(DataBaseApp.migrations)
            DataBaseApp.instance = builder.build() as DataBaseApp
        }
        return DataBaseApp.instance as DataBaseApp
    }

    /**
     * Encodes the next characters of the message held by [encoderContext].
     */
    override fun encode(encoderContext: EncoderState) {
        val dataString = encoderContext.message
        when (mode) {
            27 -> {
                // Counts the run of ASCII digits that starts at the current position; only the
                // length is used, and the state's position is not moved here.
                var startPos: Int = encoderContext.position
                var len = 0
                while (startPos < dataString.length && dataString[startPos] in '0'..'9') {
                    len++
                    startPos++
                }
                if (len >= 2) { // Two or more digits in a row are packed into one codeword.

                    val isNotA: Boolean
                    val isNotC: Boolean
                    // The two characters are checked again as digits; after a run of at least two
                    // digits this check always passes.
                    var numb1 = dataString[encoderContext.position].code
                    val numb2 = dataString[encoderContext.position + 1].code
                    isNotA = numb1 !in 0x30..0x39
                    isNotC = numb2 !in 0x30..0x39
                    if (isNotA || isNotC) {
                        throw IllegalArgumentException("not digits: " + numb1.toChar() + numb2.toChar())
                    }
                    // Each digit becomes its value and the pair is written as 10 * first + second
                    // + 130, so "47" gives 40 + 7 + 130 = 177; position moves by two because both
                    // characters are consumed.
                    numb1 = numb1 - 0x30
                    val num2 = numb2 - 0x30
                    encoderContext.writeCodeword((num2 + 10 * numb1 + 130).toChar())

                    encoderContext.position += 2
                    return
                } else {
                    // For a single character the lookahead runs first, and if it returns a mode
                    // other than 0 (this mode's own value), one of five switch codewords is
                    // written and newEncoding is set to that mode. Position is not advanced in
                    // that case, so the character stays unconsumed; a lookahead result outside 1
                    // to 5 throws IllegalStateException.
                    var patternIndex = encoderContext.currentChar().code
                    val newMode = EncodingHelper.lookAheadMode(
                        dataString,
                        encoderContext.position,
                        getModeLimit()
                    )
                    if (newMode != getModeLimit()) {
                        when (newMode) {
                            1 -> {
                                encoderContext.writeCodeword('\u00e6')
                                encoderContext.newEncoding = 1
                            }

                            2 -> {
                                encoderContext.writeCodeword('\u00ef')
                                encoderContext.newEncoding = 2
                            }

                            3 -> {
                                encoderContext.writeCodeword('\u00ee')
                                encoderContext.newEncoding = 3
                            }

                            4 -> {
                                encoderContext.writeCodeword('\u00f0')
                                encoderContext.newEncoding = 4
                            }

                            5 -> {
                                encoderContext.writeCodeword('\u00e7')
                                encoderContext.newEncoding = 5
                            }

                            else -> throw IllegalStateException("Illegal mode: $newMode")
                        }
                        return
                    }
                    // Characters that EncodingHelper.isExtendedChar accepts get an extra prefix
                    // codeword and are lowered by 128; every character is then written as its code
                    // plus one, so 'A' (65) becomes 66, and position moves by one.
                    if (EncodingHelper.isExtendedChar(patternIndex.toChar())) {
                        encoderContext.writeCodeword('\u00eb')
                        patternIndex -= 128
                    }

                    encoderContext.writeCodeword((patternIndex + 1).toChar())
                    encoderContext.position += 1
                    return
                }
            }

            else -> {
                // buffer holds the values of a group that is not yet full, and pattern is the
                // state's codeword buffer that each finished group is appended to.
                val buffer = StringBuilder()
                val pattern = encoderContext.codewords
                while (encoderContext.hasMoreCharacters()) {
                    var i = encoderContext.currentChar().code
                    // Codes 32 to 63 are kept and codes 64 to 94 are shifted down by 64, so every
                    // buffered value fits in 6 bits ('A', 65, becomes 1); any other code is passed
                    // to EncodingHelper.illegalCharacter and encoding ends with an exception.
                    if (i < 32 || i > 63) {
                        if (i < 64 || i > 94) {
                            EncodingHelper.illegalCharacter(i.toChar())
                            throw NullPointerException()
                        }
                        i -= 64
                    }
                    buffer.append(i.toChar())

                    encoderContext.position++
                    // a full group of four characters is packed into the codewords
                    if (buffer.length < 4) {
                        continue
                    }

                    // packChars turns the four 6-bit values into three characters, and those four
                    // values are then removed so the buffer is empty before the next group.
                    pattern.append(packChars(buffer))

                    buffer.delete(0, 4)

                    // After each complete group the lookahead decides whether to leave this mode;
                    // if it returns anything but 4, newEncoding is set to 0 and the loop stops
                    // with the rest of the input unconsumed.
                    if (EncodingHelper.lookAheadMode(
                            dataString,
                            encoderContext.position,
                            getModeLimit()
                        ) != getModeLimit()
                    ) {
                        encoderContext.newEncoding = 0
                        break
                    }
                }

                // Code 31 is appended to whatever is left (zero to three values), so count is
                // always one more than the number of leftover characters.
                buffer.append('\u001f')
                try {
                    val count = buffer.length
                    if (count == 0) {
                        return
                    }
                    // A count of 1 means no leftover characters. The symbol size is re-fitted to
                    // the codewords written so far, and grown by one codeword if the unencoded
                    // rest of the message does not fit. If the rest then fits into at most two
                    // remaining codewords, the method returns without writing the appended value.
                    if (count == 1) {
                        encoderContext.updateSymbolInfo(encoderContext.codewordCount())
                        var remainingCharacters: Int =
                            encoderContext.symbolInfo.dataCapacity - encoderContext.codewordCount()
                        val missingCharacters: Int =
                            dataString.length - encoderContext.skipAtEnd - encoderContext.position
                        if (missingCharacters > remainingCharacters) {
                            encoderContext.updateSymbolInfo(encoderContext.codewordCount() + 1)
                            remainingCharacters =
                                encoderContext.symbolInfo.dataCapacity - encoderContext.codewordCount()
                        }
                        if (missingCharacters <= remainingCharacters && remainingCharacters <= 2) {
                            return
                        }
                    }

                    if (count > 4) {
                        throw IllegalStateException("Count must not exceed 4")
                    }
                    // restCount is the number of real leftover characters, from 0 to 3.
                    val restCount = count - 1
                    val pack = packChars(buffer)
                    // Closing is only considered when the input is exhausted and at most two
                    // characters are left. If at least three codewords of capacity remain after
                    // fitting the symbol for those characters, the symbol is fitted for the packed
                    // bytes instead and they are written.
                    var close = !encoderContext.hasMoreCharacters() && restCount <= 2
                    if (restCount <= 2) {
                        encoderContext.updateSymbolInfo(encoderContext.codewordCount() + restCount)

                        if (encoderContext.symbolInfo.dataCapacity - encoderContext.codewordCount() >= 3) {
                            encoderContext.updateSymbolInfo(encoderContext.codewordCount() + pack.length)
                            close = false
                        }
                    }
                    // When closing, symbolInfo is cleared and position moves back by restCount, so
                    // the leftover characters stay unconsumed instead of being written as packed
                    // bytes.
                    if (close) {
                        encoderContext.symbolInfo = null
                        encoderContext.position -= restCount
                    } else {
                        pattern.append(pack)
                    }
                } finally {
                    // Runs on every exit from this branch, including the early returns and thrown
                    // exceptions, so newEncoding is always 0 afterwards.
                    encoderContext.newEncoding = 0
                }
            }
        }
    }

    /**
     * Encodes [contents] with the writer that handles the given [format].
     *
     * @throws IllegalArgumentException if no writer handles the format.
     */
    @Throws(EncodeException::class)
    override fun write(
        contents: String,
        format: CodeFormat,
        width: Int,
        height: Int,
        hints: Map<*, *>?
    ): BitGrid {
        // The writer is chosen by the format's ordinal, so the order of the CodeFormat constants
        // matters; ordinal 10, for example, gives MatrixWriter(29). Ordinals 9, 12 and 13, and any
        // above 15, throw IllegalArgumentException before anything is encoded.
        val writer: CodeWriter = when (format.ordinal) {
            0 -> MatrixWriter(27)
            1 -> BarWriter()
            2 -> CodeSetWriter(1)
            3 -> CodeSetWriter(2)
            4 -> CodeSetWriter(0)
            5 -> SquareMatrixWriter(27)
            6 -> ProductWriter(1)
            7 -> ProductWriter(0)
            8 -> InterleavedWriter()
            10 -> MatrixWriter(29)
            11 -> SquareMatrixWriter(29)
            14 -> DelegateWriter(4)
            15 -> ProductWriter(2)
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }

        // All arguments, including the format, are passed unchanged to the chosen writer.
        return writer.write(contents, format, width, height, hints)
    }

    /**
     * Both arguments are ignored; the method only writes a fixed debug message, and only when the
     * "FirebaseCrashlytics" tag is loggable at level 3 (Log.DEBUG).
     */
    override fun logEvent(bundle: Bundle?, name: String?) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    /**
     * Returns one static value chosen by mode 0 to 14; modes 5 and 8 convert their result with
     * toInt(), and any other mode, including a negative one, falls through to zznq.zzb().
     */
    override fun zza(): Any {

        return when (mode) {
            0 -> zzoc.zzc()
            1 -> zzoc.zzb()
            2 -> zzps.zzb()
            3 -> zzpt.zza()
            4 -> zzpn.zzd()
            5 -> zzmz.zzae().toInt()
            6 -> zzpn.zzb()
            7 -> zzoo.zzb()
            8 -> zzmz.zzah().toInt()
            9 -> zzpg.zzc()
            10 -> zzpg.zze()
            11 -> zzpg.zzb()
            12 -> zznr.zzb()
            13 -> zznr.zza()
            14 -> zzop.zzb()
            else -> {
                zznq.zzb()
            }
        }
    }

    companion object {
        @JvmField
        var instance: BarcodeWriter? = null

        /**
         * Packs the first up to four characters of [builder] into a string of
         * up to three characters.
         *
         * @throws IllegalStateException if [builder] is empty.
         */
        @JvmStatic
        fun packChars(
            builder: StringBuilder
        ): String {
            // Each of up to four characters supplies 6 bits of a 24-bit value that is then split
            // into three bytes, so every code must be below 64 or the bits overlap; missing
            // characters count as 0. For the values 1, 2, 3 and 4 the sum is 262144 + 8192 + 192 +
            // 4 = 270532, which gives the bytes 4, 32 and 196.
            val size = builder.length
            if (size == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            val secondChar = if (size >= 2) {
                builder[1].code
            } else {
                0
            }
            val thirdChar = if (size >= 3) {
                builder[2].code
            } else {
                0
            }
            val fourthChar = if (size >= 4) {
                builder[3].code
            } else {
                0
            }
            val packed = (builder[0].code shl 18) + (secondChar shl 12) + (thirdChar shl 6) + fourthChar

            val byte1 = packed.shr(16).and(0xFF)
            val byte2 = packed.shr(8).and(0xFF)
            val byte3 = packed.and(0xFF)

            val buffer = StringBuilder(3)

            // The output length follows the input size: one character for size 1, two for size 2,
            // and three for size 3 or 4.
            buffer.append(byte1.toChar())
            if (size >= 2) buffer.append(byte2.toChar())
            if (size >= 3) buffer.append(byte3.toChar())


            return buffer.toString()
        }

        /**
         * Returns the session generator registered in the default app.
         */
        @JvmStatic
        fun getSessionGenerator(): SessionGenerator {
            // The registered component is cast to SessionGenerator, so a null or differently typed
            // result makes the cast throw.
            val component =
                AppRegistry.getDefault().get(
                    SessionGenerator::class.java
                )
            return component as SessionGenerator
        }
    }
}
