/*
 * Parcelable value pairing a non-null string with a non-null PendingIntent, plus a version field.
 * zzbc reads it back.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcelwriter.SafeParcelWriter;

import parcelable.AbstractSafeParcelable;

import preconditions.Preconditions;

public final class zzbb extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbb> CREATOR = new zzbc();
    final int zza;
    /**
     * Declared before zzb but written as field 3; the field ids, not the declaration order, decide
     * the parcel layout.
     */
    public final PendingIntent zzc;
    public final String zzb;

    public zzbb(int version, String name, PendingIntent pendingIntent) {
        // The stored version is always 1, whatever was read.
        this.zza = 1;
        Preconditions.checkNotNull(name);
        this.zzb = name;
        // Both the name and the PendingIntent must be non-null, so zzbc input missing field 2 or
        // field 3 reaches a null check.
        Preconditions.checkNotNull(pendingIntent);
        this.zzc = pendingIntent;
    }

    public zzbb(String name, PendingIntent pendingIntent) {
        this(1, name, pendingIntent);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        // The PendingIntent is written as a nested parcelable under id 3 and passes through the
        // caller's flags.
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzc, flags, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
