/*
 * Rebuilds zzaz by walking field headers to the end offset from validateObjectHeader. Each known
 * id fills one local, and unknown ids are skipped.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.SafeParcelReader;

public final class zzba implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String name = null;
        // Stays null unless field 3 appears, and the constructor's checkNotNull then receives
        // null.
        byte[] data = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the id. For example, 196610 (0x00030002) gives id
            // 2, the name.
            char fieldId = (char)header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // A repeated field 3 replaces the earlier array, so only the last one is
                        // kept.
                        data = SafeParcelReader.createByteArray(header, parcel);
                    }
                } else {
                    name = SafeParcelReader.createString(header, parcel);
                }
            } else {
                version = SafeParcelReader.readInt(header, parcel);
            }
        }

        // Checks that the position matches end after the loop.
        SafeParcelReader.ensureAtEnd(end, parcel);
        return new zzaz(version, name, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaz[size];
    }
}
