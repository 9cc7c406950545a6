/*
 * Rebuilds objects of about thirty different types from a Parcel. The integer kind, fixed at
 * construction, chooses both the type that createFromParcel reads and the element type that
 * newArray allocates. Most kinds read a bounded record: a loop takes one header int at a time,
 * uses its low 16 bits as a field number, stores the matching value in a local that starts at
 * null, zero or false, sends any other number to a default branch, and then builds the result from
 * the locals. The other kinds read a single string and map it to a constant, turning the checked
 * lookup failure into a RuntimeException. Several record kinds nest values of types that other
 * kinds here also build, such as KeyRef, CompositeData and ListHolder.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

import java.util.ArrayList;

import o3.s0_2;

import app.parcel.creators.TagValue;
import app.parcel.creators.BooleanFlagData;
import app.parcel.creators.LinkedTag;
import app.parcel.creators.FlagHolder;
import app.parcel.creators.ContentRef;
import app.parcel.creators.ParseFailure;
import app.parcel.creators.ParsedKind;
import app.parcel.creators.PayloadRef;
import app.parcel.creators.SchemeFailure;
import app.parcel.creators.SchemeKind;
import app.parcel.creators.AlgorithmKind;
import app.parcel.creators.AlgorithmFailure;
import app.parcel.creators.KeyRef;
import app.parcel.creators.ToggleHolder;
import app.parcel.creators.ListHolder;
import app.parcel.creators.TimingRef;
import app.parcel.creators.LongHolder;
import app.parcel.creators.BoolHolder;
import app.parcel.creators.StringHolder;
import app.parcel.creators.BytesHolder;
import app.parcel.creators.ProtocolFailure;
import app.parcel.creators.ProtocolKind;
import app.parcel.creators.RawPayload;
import app.parcel.creators.StringTokenData;
import app.parcel.creators.ByteArrayFlagData;
import app.parcel.creators.SwitchHolder;
import app.parcel.creators.ChannelData;
import app.parcel.creators.LinkedItem;
import app.parcel.creators.ItemList;
import app.parcel.creators.OptionData;
import app.parcel.creators.TransportKind;
import app.parcel.creators.UnknownTransportKindFailure;
import app.parcel.creators.LookupFailure;
import app.parcel.creators.ModeKind;
import app.parcel.creators.CompositeData;
import app.parcel.creators.ResponseData;
import app.parcel.creators.FlagData;
import app.parcel.creators.FiveByteArrays;
import app.parcel.creators.ByteArraysAndStrings;
import app.parcel.creators.IdStringInt;
import app.parcel.creators.StringBoolStrings;
import app.transport.TransportParseFailure;

/**
 * One creator for many parcelable types; {@code kind} selects which type is read.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once by the constructor and never changed, so one instance always reads and allocates
     * the same type. Values 0 to 28 each have their own branch, and every other value, negative
     * ones included, falls through to the RawPayload branch in both methods.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Branches once on kind. Record branches stop at the end value they compute before their loop,
     * and string kinds consume one readString. A field that never appears is not an error: the
     * object is built with whatever default its local held, so an empty record still yields an
     * object.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            // Kind 0 uses four fields: 1 is a boolean, 2 is text, and 3 and 4 are ints. Any field
            // left out keeps false, null or 0.
            case 0: {
                // Every record branch computes this value before reading any field and compares
                // the parcel's data position against it. If the position already equals it, the
                // loop body never runs and the result holds only defaults.
                int end = s0_2.z0(parcel);
                String text = null;
                int firstInt = 0;
                int secondInt = 0;
                boolean flag = false;
                // Each pass handles one header and its field. A field number that appears twice is
                // simply assigned again, so the last occurrence wins.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Casting the header to char keeps only its low 16 bits as the field number. A
                    // header of 0x00040003, for example, selects field 3 whatever the upper half
                    // holds.
                    switch ((char) readInt) {
                        case 1:
                            flag = s0_2.j0(readInt, parcel);
                            break;
                        case 2:
                            text = s0_2.v(readInt, parcel);
                            break;
                        case 3:
                            firstInt = s0_2.o0(readInt, parcel);
                            break;
                        case 4:
                            secondInt = s0_2.o0(readInt, parcel);
                            break;
                        default:
                            // All field numbers other than 1 to 4 take this branch instead of
                            // failing the read, so records carrying extra fields still parse.
                            s0_2.v0(readInt, parcel);
                            break;
                    }
                }
                // Every record branch makes this call with the same end value after its loop exits
                // and before constructing the result. If it throws, no object is built.
                s0_2.E(end, parcel);
                // The argument order differs from the field order: the ints from fields 3 and 4
                // come first, then the text from field 2, then the flag from field 1.
                return new SkipClickListener(firstInt, secondInt, text, flag);
            }
            // Kind 1 has the same loop shape with a different field map. Field 1 is text, field 2
            // is a binder, and fields 3 and 4 are booleans.
            case 1: {
                int end = s0_2.z0(parcel);
                String text = null;
                IBinder iBinder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            text = s0_2.v(readInt, parcel);
                            break;
                        case 2:
                            // The binder stays null when field 2 is absent, and the constructor
                            // receives that null.
                            iBinder = s0_2.n0(readInt, parcel);
                            break;
                        case 3:
                            firstFlag = s0_2.j0(readInt, parcel);
                            break;
                        case 4:
                            secondFlag = s0_2.j0(readInt, parcel);
                            break;
                        default:
                            s0_2.v0(readInt, parcel);
                            break;
                    }
                }
                s0_2.E(end, parcel);
                // The arguments follow the field numbers 1 to 4 in order.
                return new com.google.android.gms.common.g_2(text, iBinder, firstFlag, secondFlag);
            }
            // This string kind does not use a record loop or an end value. The parcel supplies one
            // string from readString, and that string goes straight to the library's Transport
            // class.
            case 2: {
                String readString = parcel.readString();
                try {
                    return Transport.a(readString);
                } catch (TransportParseFailure e) {
                    // The Parcelable.Creator signature does not let createFromParcel throw checked
                    // exceptions. The parse failure is therefore wrapped in an unchecked
                    // RuntimeException, with the original exception as its cause.
                    throw new RuntimeException(e);
                }
            }
            // Kind 3 looks up a TransportKind constant by exact string match. The same pattern
            // serves the algorithm and mode kinds.
            case 3: {
                String readString = parcel.readString();
                try {
                    // This is a linear scan of all constants that compares the string to each
                    // constant's value field with equals. Matching is exact and case-sensitive.
                    // The first match is returned, so if two constants shared a value, the one
                    // declared earlier would win.
                    for (TransportKind transportKind : TransportKind.values()) {
                        // The string read from the parcel is the receiver of equals here. Unlike
                        // in the scheme kind, it is not replaced when readString returns null.
                        if (readString.equals(transportKind.value)) {
                            return transportKind;
                        }
                    }
                    // Reached only when no constant matched. The exception is thrown and caught in
                    // the same block so the catch below can wrap it, and it carries the string
                    // that failed to match.
                    throw new UnknownTransportKindFailure(readString);
                } catch (UnknownTransportKindFailure e) {
                    throw new RuntimeException(e);
                }
            }
            // Single-field record: only field 1 is kept, as a boolean, so an empty record yields a
            // FlagHolder built with false. Kinds 6, 7, 21 and 28 share this exact layout and
            // differ only in the class they build.
            case 4: {
                int end = s0_2.z0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        flag = s0_2.j0(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new FlagHolder(flag);
            }
            // Same single-field shape, but the value is a primitive long that stays 0 when field 1
            // is absent. A record without it cannot be told apart from one that holds 0.
            case 5: {
                int end = s0_2.z0(parcel);
                long longValue = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        longValue = s0_2.q0(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new LongHolder(longValue);
            }
            // Same boolean layout as kind 4, producing a BoolHolder.
            case 6: {
                int end = s0_2.z0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        flag = s0_2.j0(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new BoolHolder(flag);
            }
            // Same boolean layout again, producing a SwitchHolder.
            case 7: {
                int end = s0_2.z0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        flag = s0_2.j0(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new SwitchHolder(flag);
            }
            // Single string field at number 1. When it is absent, the StringHolder receives null.
            case 8: {
                int end = s0_2.z0(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        text = s0_2.v(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new StringHolder(text);
            }
            // Field 1 holds an array of byte arrays, left null when absent.
            case 9: {
                int end = s0_2.z0(parcel);
                byte[][] byteArrays = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        byteArrays = s0_2.r(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new BytesHolder(byteArrays);
            }
            // The largest record, with eleven fields numbered 2 to 12. No field is numbered 1, so
            // a header carrying field 1 goes to the default branch like any unrecognised number.
            case 10: {
                int end = s0_2.z0(parcel);
                ContentRef contentRef = null;
                PayloadRef payloadRef = null;
                byte[] bytes = null;
                ArrayList tagValues = null;
                // The Double and Integer locals are boxed rather than primitive. This way an
                // absent field stays null and can be told apart from a present zero.
                Double doubleValue = null;
                ArrayList options = null;
                StringBoolStrings stringBoolStrings = null;
                Integer intValue = null;
                KeyRef keyRef = null;
                String text = null;
                CompositeData compositeData = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            // Nested objects are read through the CREATOR of their own type, and
                            // the Object result is cast back. ContentRef is also the type kind 15
                            // builds.
                            contentRef = (ContentRef) s0_2.u(parcel, readInt, ContentRef.CREATOR);
                            break;
                        case 3:
                            payloadRef = (PayloadRef) s0_2.u(parcel, readInt, PayloadRef.CREATOR);
                            break;
                        case 4:
                            bytes = s0_2.q(readInt, parcel);
                            break;
                        case 5:
                            // This list is a raw ArrayList whose element type comes from the
                            // CREATOR passed in, TagValue here. TagValue is also the type kind 13
                            // builds.
                            tagValues = s0_2.z(parcel, readInt, TagValue.CREATOR);
                            break;
                        case 6:
                            doubleValue = s0_2.l0(readInt, parcel);
                            break;
                        case 7:
                            // This list uses OptionData elements, the type kind 12 builds.
                            options = s0_2.z(parcel, readInt, OptionData.CREATOR);
                            break;
                        case 8:
                            stringBoolStrings = (StringBoolStrings) s0_2.u(parcel, readInt, StringBoolStrings.CREATOR);
                            break;
                        case 9:
                            intValue = s0_2.p0(readInt, parcel);
                            break;
                        case 10:
                            keyRef = (KeyRef) s0_2.u(parcel, readInt, KeyRef.CREATOR);
                            break;
                        case 11:
                            text = s0_2.v(readInt, parcel);
                            break;
                        case 12:
                            compositeData = (CompositeData) s0_2.u(parcel, readInt, CompositeData.CREATOR);
                            break;
                        default:
                            s0_2.v0(readInt, parcel);
                            break;
                    }
                }
                s0_2.E(end, parcel);
                // The constructor takes the fields in numeric order, 2 through 12.
                return new LinkedItem(contentRef, payloadRef, bytes, tagValues, doubleValue, options, stringBoolStrings, intValue, keyRef, text, compositeData);
            }
            // Eight fields numbered 1 to 8. Strings sit at 1, 2 and 8, bytes at 3, and four nested
            // objects at 4 to 7. One of these is ResponseData, which kind 26 builds.
            case 11: {
                int end = s0_2.z0(parcel);
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                ByteArraysAndStrings byteArraysAndStrings = null;
                FiveByteArrays fiveByteArrays = null;
                IdStringInt idStringInt = null;
                ResponseData responseData = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstText = s0_2.v(readInt, parcel);
                            break;
                        case 2:
                            secondText = s0_2.v(readInt, parcel);
                            break;
                        case 3:
                            bytes = s0_2.q(readInt, parcel);
                            break;
                        case 4:
                            byteArraysAndStrings = (ByteArraysAndStrings) s0_2.u(parcel, readInt, ByteArraysAndStrings.CREATOR);
                            break;
                        case 5:
                            fiveByteArrays = (FiveByteArrays) s0_2.u(parcel, readInt, FiveByteArrays.CREATOR);
                            break;
                        case 6:
                            idStringInt = (IdStringInt) s0_2.u(parcel, readInt, IdStringInt.CREATOR);
                            break;
                        case 7:
                            responseData = (ResponseData) s0_2.u(parcel, readInt, ResponseData.CREATOR);
                            break;
                        case 8:
                            thirdText = s0_2.v(readInt, parcel);
                            break;
                        default:
                            s0_2.v0(readInt, parcel);
                            break;
                    }
                }
                s0_2.E(end, parcel);
                // The arguments follow the field numbers 1 to 8 in order, so the string from field
                // 8 is passed last.
                return new ChannelData(firstText, secondText, bytes, byteArraysAndStrings, fiveByteArrays, idStringInt, responseData, thirdText);
            }
            // Fields 2 to 4 hold text, bytes and a list of the library's Transport values read
            // with Transport.CREATOR. Field 1 is not used.
            case 12: {
                int end = s0_2.z0(parcel);
                String text = null;
                byte[] bytes = null;
                ArrayList transports = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The chain tests the handled numbers first and sends everything not equal to
                    // 4 to the default branch. The final else therefore handles exactly field 4.
                    char field = (char) readInt;
                    if (field == 2) {
                        text = s0_2.v(readInt, parcel);
                    } else if (field == 3) {
                        bytes = s0_2.q(readInt, parcel);
                    } else if (field != 4) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        transports = s0_2.z(parcel, readInt, Transport.CREATOR);
                    }
                }
                s0_2.E(end, parcel);
                return new OptionData(text, bytes, transports);
            }
            // Only fields 2 and 3 are used. The Integer stays null when field 3 is absent instead
            // of becoming 0.
            case 13: {
                int end = s0_2.z0(parcel);
                String text = null;
                Integer intValue = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char field = (char) readInt;
                    if (field == 2) {
                        text = s0_2.v(readInt, parcel);
                    } else if (field != 3) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        intValue = s0_2.p0(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new TagValue(text, intValue);
            }
            // Nine fields numbered 2 to 10, passed in field order. The bytes from field 2 come
            // first, then the double (3), the first text (4), the options (5), the Integer (6),
            // the KeyRef (7), the second text (8) and the CompositeData (9). The Long from field
            // 10 comes last.
            case 14: {
                int end = s0_2.z0(parcel);
                Double doubleValue = null;
                ArrayList options = null;
                String firstText = null;
                byte[] bytes = null;
                String secondText = null;
                // The Long, like the Integer and Double, is boxed, so each absent field is passed
                // on as null.
                Long longValue = null;
                Integer intValue = null;
                KeyRef keyRef = null;
                CompositeData compositeData = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            bytes = s0_2.q(readInt, parcel);
                            break;
                        case 3:
                            doubleValue = s0_2.l0(readInt, parcel);
                            break;
                        case 4:
                            firstText = s0_2.v(readInt, parcel);
                            break;
                        case 5:
                            options = s0_2.z(parcel, readInt, OptionData.CREATOR);
                            break;
                        case 6:
                            intValue = s0_2.p0(readInt, parcel);
                            break;
                        case 7:
                            keyRef = (KeyRef) s0_2.u(parcel, readInt, KeyRef.CREATOR);
                            break;
                        case 8:
                            secondText = s0_2.v(readInt, parcel);
                            break;
                        case 9:
                            compositeData = (CompositeData) s0_2.u(parcel, readInt, CompositeData.CREATOR);
                            break;
                        case 10:
                            longValue = s0_2.r0(readInt, parcel);
                            break;
                        default:
                            s0_2.v0(readInt, parcel);
                            break;
                    }
                }
                s0_2.E(end, parcel);
                return new LinkedTag(bytes, doubleValue, firstText, options, intValue, keyRef, secondText, compositeData, longValue);
            }
            // Three strings at fields 2, 3 and 4, passed to the constructor in that order.
            case 15: {
                int end = s0_2.z0(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char field = (char) readInt;
                    if (field == 2) {
                        firstText = s0_2.v(readInt, parcel);
                    } else if (field == 3) {
                        secondText = s0_2.v(readInt, parcel);
                    } else if (field != 4) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        thirdText = s0_2.v(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new ContentRef(firstText, secondText, thirdText);
            }
            // A string kind that hands the lookup to ParsedKind.fromString and wraps ParseFailure
            // the same way kind 2 wraps its failure.
            case 16: {
                String readString = parcel.readString();
                try {
                    return ParsedKind.fromString(readString);
                } catch (ParseFailure e) {
                    throw new RuntimeException(e);
                }
            }
            // Field 2 holds the byte array, but the bytes are passed last. The three strings from
            // fields 3, 4 and 5 are passed first, in that order.
            case 17: {
                int end = s0_2.z0(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char field = (char) readInt;
                    if (field == 2) {
                        bytes = s0_2.q(readInt, parcel);
                    } else if (field == 3) {
                        firstText = s0_2.v(readInt, parcel);
                    } else if (field == 4) {
                        secondText = s0_2.v(readInt, parcel);
                    } else if (field != 5) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        thirdText = s0_2.v(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new PayloadRef(firstText, secondText, thirdText, bytes);
            }
            // The scan and the wrapping match kinds 3, 19 and 24. The one difference is that a
            // null from readString is replaced before any comparison, so equals never runs on a
            // null receiver.
            case 18: {
                String readString = parcel.readString();
                try {
                    // A missing string is looked up as the empty string.
                    if (readString == null) {
                        readString = "";
                    }
                    for (SchemeKind schemeKind : SchemeKind.values()) {
                        if (readString.equals(schemeKind.value)) {
                            return schemeKind;
                        }
                    }
                    // Reached only when no SchemeKind value matched. The exception carries the
                    // compared string, which is the replacement value when the parcel held null.
                    throw new SchemeFailure(readString);
                } catch (SchemeFailure e) {
                    throw new RuntimeException(e);
                }
            }
            // Same exact-match scan as kind 3, over the AlgorithmKind constants. An
            // AlgorithmFailure carries the unmatched string.
            case 19: {
                String readString = parcel.readString();
                try {
                    for (AlgorithmKind algorithmKind : AlgorithmKind.values()) {
                        if (readString.equals(algorithmKind.value)) {
                            return algorithmKind;
                        }
                    }
                    throw new AlgorithmFailure(readString);
                } catch (AlgorithmFailure e) {
                    throw new RuntimeException(e);
                }
            }
            // Field 2 fills firstText and field 3 fills secondText. The locals are declared in the
            // opposite order, but the constructor still receives the field 2 string first.
            case 20: {
                int end = s0_2.z0(parcel);
                String secondText = null;
                String firstText = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char field = (char) readInt;
                    if (field == 2) {
                        firstText = s0_2.v(readInt, parcel);
                    } else if (field != 3) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        secondText = s0_2.v(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new KeyRef(firstText, secondText);
            }
            // Same boolean layout as kind 4, producing a ToggleHolder.
            case 21: {
                int end = s0_2.z0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        flag = s0_2.j0(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new ToggleHolder(flag);
            }
            // A string kind that hands the lookup to ProtocolKind.fromString and wraps
            // ProtocolFailure as an unchecked exception.
            case 22: {
                String readString = parcel.readString();
                try {
                    return ProtocolKind.fromString(readString);
                } catch (ProtocolFailure e) {
                    throw new RuntimeException(e);
                }
            }
            // Field 1 is a list read with TimingRef.CREATOR, and TimingRef is also the type kind
            // 25 builds. When the field is absent, the ListHolder receives null.
            case 23: {
                int end = s0_2.z0(parcel);
                ArrayList timings = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        timings = s0_2.z(parcel, readInt, TimingRef.CREATOR);
                    }
                }
                s0_2.E(end, parcel);
                return new ListHolder(timings);
            }
            // Same exact-match scan over the ModeKind constants. A LookupFailure carries the
            // unmatched string.
            case 24: {
                String readString = parcel.readString();
                try {
                    for (ModeKind modeKind : ModeKind.values()) {
                        if (readString.equals(modeKind.value)) {
                            return modeKind;
                        }
                    }
                    throw new LookupFailure(readString);
                } catch (LookupFailure e) {
                    throw new RuntimeException(e);
                }
            }
            // Three fields: an int at 1 and two shorts at 2 and 3. The shorts have no typed
            // helper. Each of their branches first passes the header and the constant 4 to a
            // helper, then reads a full int from the parcel and narrows it.
            case 25: {
                int end = s0_2.z0(parcel);
                int intValue = 0;
                short firstShort = 0;
                short secondShort = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char field = (char) readInt;
                    if (field == 1) {
                        intValue = s0_2.o0(readInt, parcel);
                    } else if (field == 2) {
                        s0_2.E0(parcel, readInt, 4);
                        // The narrowing cast keeps only the low 16 bits as a signed value. For
                        // example, 70000 becomes 4464 and 40000 becomes -25536, while values from
                        // -32768 to 32767 pass through unchanged.
                        firstShort = (short) parcel.readInt();
                    } else if (field != 3) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        s0_2.E0(parcel, readInt, 4);
                        secondShort = (short) parcel.readInt();
                    }
                }
                s0_2.E(end, parcel);
                // The arguments follow field order: the int, then the short from field 2, then the
                // short from field 3.
                return new TimingRef(intValue, firstShort, secondShort);
            }
            // Four nested records at fields 1 to 4. ListHolder, RawPayload and FlagData are also
            // the types built by kind 23, the default kind and kind 28. ByteArrayFlagData is read
            // with its own CREATOR.
            case 26: {
                int end = s0_2.z0(parcel);
                ListHolder listHolder = null;
                RawPayload rawPayload = null;
                FlagData flagData = null;
                ByteArrayFlagData byteArrayFlagData = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char field = (char) readInt;
                    if (field == 1) {
                        listHolder = (ListHolder) s0_2.u(parcel, readInt, ListHolder.CREATOR);
                    } else if (field == 2) {
                        rawPayload = (RawPayload) s0_2.u(parcel, readInt, RawPayload.CREATOR);
                    } else if (field == 3) {
                        flagData = (FlagData) s0_2.u(parcel, readInt, FlagData.CREATOR);
                    } else if (field != 4) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        byteArrayFlagData = (ByteArrayFlagData) s0_2.u(parcel, readInt, ByteArrayFlagData.CREATOR);
                    }
                }
                s0_2.E(end, parcel);
                return new ResponseData(listHolder, rawPayload, flagData, byteArrayFlagData);
            }
            // Ten nested holders at fields 2 to 11, with field 1 unused, and each stays null when
            // absent. Kinds 21, 4, 5, 6, 8, 7 and 9 build, respectively, ToggleHolder, FlagHolder,
            // LongHolder, BoolHolder, StringHolder, SwitchHolder and BytesHolder.
            case 27: {
                int end = s0_2.z0(parcel);
                StringTokenData stringTokenData = null;
                ItemList itemList = null;
                ToggleHolder toggleHolder = null;
                FlagHolder flagHolder = null;
                LongHolder longHolder = null;
                BoolHolder boolHolder = null;
                BooleanFlagData booleanFlagData = null;
                StringHolder stringHolder = null;
                SwitchHolder switchHolder = null;
                BytesHolder bytesHolder = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            stringTokenData = (StringTokenData) s0_2.u(parcel, readInt, StringTokenData.CREATOR);
                            break;
                        case 3:
                            itemList = (ItemList) s0_2.u(parcel, readInt, ItemList.CREATOR);
                            break;
                        case 4:
                            toggleHolder = (ToggleHolder) s0_2.u(parcel, readInt, ToggleHolder.CREATOR);
                            break;
                        case 5:
                            flagHolder = (FlagHolder) s0_2.u(parcel, readInt, FlagHolder.CREATOR);
                            break;
                        case 6:
                            longHolder = (LongHolder) s0_2.u(parcel, readInt, LongHolder.CREATOR);
                            break;
                        case 7:
                            boolHolder = (BoolHolder) s0_2.u(parcel, readInt, BoolHolder.CREATOR);
                            break;
                        case 8:
                            booleanFlagData = (BooleanFlagData) s0_2.u(parcel, readInt, BooleanFlagData.CREATOR);
                            break;
                        case 9:
                            stringHolder = (StringHolder) s0_2.u(parcel, readInt, StringHolder.CREATOR);
                            break;
                        case 10:
                            switchHolder = (SwitchHolder) s0_2.u(parcel, readInt, SwitchHolder.CREATOR);
                            break;
                        case 11:
                            bytesHolder = (BytesHolder) s0_2.u(parcel, readInt, BytesHolder.CREATOR);
                            break;
                        default:
                            s0_2.v0(readInt, parcel);
                            break;
                    }
                }
                s0_2.E(end, parcel);
                // The arguments follow the field numbers 2 to 11 in order.
                return new CompositeData(stringTokenData, itemList, toggleHolder, flagHolder, longHolder, boolHolder, booleanFlagData, stringHolder, switchHolder, bytesHolder);
            }
            // Same boolean layout as kind 4, producing a FlagData. This is the type kind 26 reads
            // at its field 3.
            case 28: {
                int end = s0_2.z0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        flag = s0_2.j0(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new FlagData(flag);
            }
            // This branch catches every kind not listed above, not only 29. An out-of-range kind
            // therefore reads a two-field record instead of raising an error. Field 1 fills
            // firstBytes and field 2 fills secondBytes, and either stays null when absent.
            default: {
                int end = s0_2.z0(parcel);
                byte[] secondBytes = null;
                byte[] firstBytes = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char field = (char) readInt;
                    if (field == 1) {
                        firstBytes = s0_2.q(readInt, parcel);
                    } else if (field != 2) {
                        s0_2.v0(readInt, parcel);
                    } else {
                        secondBytes = s0_2.q(readInt, parcel);
                    }
                }
                s0_2.E(end, parcel);
                return new RawPayload(firstBytes, secondBytes);
            }
        }
    }

    /**
     * Allocates an array of the type createFromParcel builds for the same kind. The two switches
     * must keep identical case numbers and types, or the arrays would not match the objects read.
     * The size goes straight into the array creation, so a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new SkipClickListener[size];
            case 1:
                return new com.google.android.gms.common.g_2[size];
            case 2:
                return new Transport[size];
            case 3:
                return new TransportKind[size];
            case 4:
                return new FlagHolder[size];
            case 5:
                return new LongHolder[size];
            case 6:
                return new BoolHolder[size];
            case 7:
                return new SwitchHolder[size];
            case 8:
                return new StringHolder[size];
            case 9:
                return new BytesHolder[size];
            case 10:
                return new LinkedItem[size];
            case 11:
                return new ChannelData[size];
            case 12:
                return new OptionData[size];
            case 13:
                return new TagValue[size];
            case 14:
                return new LinkedTag[size];
            case 15:
                return new ContentRef[size];
            case 16:
                return new ParsedKind[size];
            case 17:
                return new PayloadRef[size];
            case 18:
                return new SchemeKind[size];
            case 19:
                return new AlgorithmKind[size];
            case 20:
                return new KeyRef[size];
            case 21:
                return new ToggleHolder[size];
            case 22:
                return new ProtocolKind[size];
            case 23:
                return new ListHolder[size];
            case 24:
                return new ModeKind[size];
            case 25:
                return new TimingRef[size];
            case 26:
                return new ResponseData[size];
            case 27:
                return new CompositeData[size];
            case 28:
                return new FlagData[size];
            // Mirrors the default branch of createFromParcel, so any unlisted kind allocates
            // RawPayload arrays.
            default:
                return new RawPayload[size];
        }
    }
}
