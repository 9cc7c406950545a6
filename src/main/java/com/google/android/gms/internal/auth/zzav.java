/*
 * Parcelable value holding a non-null string, an int and a version field. zzaw rebuilds it from a
 * parcel.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcelwriter.SafeParcelWriter;

import parcelable.AbstractSafeParcelable;

import preconditions.Preconditions;

public final class zzav extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzav> CREATOR = new zzaw();
    final int zza;
    public final String zzb;
    /**
     * Int written as field 3. It has no check, and zzaw leaves it 0 when a parcel lacks field 3.
     */
    public final int zzc;

    public zzav(int version, String value, int index) {
        // The stored version is always 1, whatever was read.
        this.zza = 1;
        // Only the string is checked; a missing field 2 from zzaw reaches this check as null.
        Preconditions.checkNotNull(value);
        this.zzb = value;
        this.zzc = index;
    }

    public zzav(String value, int index) {
        this(1, value, index);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        // Ids 1, 2 and 3 must stay in step with the ids zzaw switches on.
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        SafeParcelWriter.writeInt(parcel, 3, this.zzc);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
