/*
 * Rebuilds zzav by scanning field headers up to the end offset from validateObjectHeader, keeping
 * the last value seen for each known id.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.SafeParcelReader;

public final class zzaw implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String value = null;
        // Stays 0 if no field 3 arrives, and that 0 is passed to the constructor unchanged.
        int index = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits as the id. For example, 196611 (0x00030003)
            // gives id 3 and is read into index.
            char fieldId = (char)header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        // Unknown ids are skipped so that field data never stalls the loop.
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        index = SafeParcelReader.readInt(header, parcel);
                    }
                } else {
                    value = SafeParcelReader.createString(header, parcel);
                }
            } else {
                version = SafeParcelReader.readInt(header, parcel);
            }
        }

        // Checks that reading stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(end, parcel);
        return new zzav(version, value, index);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzav[size];
    }
}
