/*
 * Rebuilds zzbb by reading field headers up to the end offset, creating the PendingIntent through
 * its own CREATOR.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcelreader.SafeParcelReader;

public final class zzbc implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String name = null;
        // Stays null unless field 3 is present, in which case the constructor's null check
        // receives it.
        PendingIntent pendingIntent = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits as the id. For example, 196611
            // (0x00030003) gives id 3, the PendingIntent.
            char fieldId = (char)header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // The header is passed so createParcelable can read this field's size, and
                        // PendingIntent.CREATOR builds the object.
                        pendingIntent = (PendingIntent)SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                } else {
                    name = SafeParcelReader.createString(header, parcel);
                }
            } else {
                version = SafeParcelReader.readInt(header, parcel);
            }
        }

        // Confirms reading ended exactly at end before zzbb is constructed.
        SafeParcelReader.ensureAtEnd(end, parcel);
        return new zzbb(version, name, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbb[size];
    }
}
