/*
 * Rebuilds zzax by looping over field headers until the parcel reaches the end offset that
 * validateObjectHeader returned.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.SafeParcelReader;

public final class zzay implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String value = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast takes the low 16 bits of the header. For example, 65537 (0x00010001)
            // gives id 1, the version.
            char fieldId = (char)header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(header, parcel);
                } else {
                    // A later id 2 replaces an earlier one. With no id 2, value is null at
                    // construction.
                    value = SafeParcelReader.createString(header, parcel);
                }
            } else {
                version = SafeParcelReader.readInt(header, parcel);
            }
        }

        // Confirms the loop stopped exactly at end before building zzax.
        SafeParcelReader.ensureAtEnd(end, parcel);
        return new zzax(version, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzax[size];
    }
}
