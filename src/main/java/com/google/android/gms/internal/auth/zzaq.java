/*
 * Parcelable value holding one non-null string and a version field. It is written with
 * SafeParcelWriter and rebuilt by zzar.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcelwriter.SafeParcelWriter;

import parcelable.AbstractSafeParcelable;

import preconditions.Preconditions;

public final class zzaq extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaq> CREATOR = new zzar();
    final int zza;
    public final String zzb;

    public zzaq(int version, String value) {
        // The stored version is always 1, whatever was read.
        this.zza = 1;
        // A parcel that lacks field 2 reaches this check with a null value.
        Preconditions.checkNotNull(value);
        this.zzb = value;
    }

    public zzaq(String value) {
        this(1, value);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        // Ids 1 for the version and 2 for the string must match the ids zzar switches on, or the
        // fields are misread.
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
