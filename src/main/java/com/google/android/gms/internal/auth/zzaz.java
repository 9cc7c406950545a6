/*
 * Parcelable value pairing a non-null string with a non-null byte array, plus a version field.
 * zzba reads it back.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcelwriter.SafeParcelWriter;

import parcelable.AbstractSafeParcelable;

import preconditions.Preconditions;

public final class zzaz extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaz> CREATOR = new zzba();
    final int zza;
    public final String zzb;
    public final byte[] zzc;

    public zzaz(int version, String name, byte[] data) {
        // The stored version is always 1, whatever was read.
        this.zza = 1;
        // Both the string and the byte array are checked, so zzba input missing field 2 or field 3
        // reaches a null check.
        Preconditions.checkNotNull(name);
        this.zzb = name;
        Preconditions.checkNotNull(data);
        // The array reference is stored as given, so changes the caller makes to it afterwards
        // show through zzc.
        this.zzc = data;
    }

    public zzaz(String name, byte[] data) {
        this(1, name, data);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        // The byte array goes out as field 3, after the string as field 2; zzba relies on these
        // ids.
        SafeParcelWriter.writeByteArray(parcel, 3, this.zzc, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
