/*
 * Turns each incoming account-transfer transaction code into a call on one zzat method, reading
 * that method's arguments from the parcel first. Subclasses such as zzan supply the method bodies.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import accounttransfer.AccountTransferData;
import accounttransfer.AccountTransferInfo;
import accounttransfer.AccountTransferPayload;

public abstract class zzas extends zzb implements zzat {
    public zzas() {
        // Passes the account-transfer callback interface descriptor to the zzb constructor.
        super("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        Status status;
        AccountTransferPayload payload;
        AccountTransferData data;
        switch (code) {
            case 1:
                status = (Status)zzc.zza(parcel, Status.CREATOR);
                zzc.zzb(parcel);
                // The callback runs only after its arguments are read, so an exception thrown in
                // the callback does not change how the parcel was consumed.
                this.zzh(status);
                return true;
            case 2:
                status = (Status)zzc.zza(parcel, Status.CREATOR);
                // The status is read before the data, in the order the arguments were written;
                // swapping the reads would misparse both.
                data = (AccountTransferData)zzc.zza(parcel, AccountTransferData.CREATOR);
                zzc.zzb(parcel);
                this.zzf(status, data);
                return true;
            case 3:
                status = (Status)zzc.zza(parcel, Status.CREATOR);
                payload = (AccountTransferPayload)zzc.zza(parcel, AccountTransferPayload.CREATOR);
                zzc.zzb(parcel);
                this.zzg(status, payload);
                return true;
            case 4:
                // Code 4 carries no arguments, so nothing is read and zzc.zzb is not called.
                this.zze();
                return true;
            case 5:
                status = (Status)zzc.zza(parcel, Status.CREATOR);
                zzc.zzb(parcel);
                this.zzd(status);
                return true;
            case 6:
                // The byte array is read straight from the parcel, not through zzc.zza as the
                // parcelable arguments are.
                byte[] bytes = parcel.createByteArray();
                zzc.zzb(parcel);
                this.zzb(bytes);
                return true;
            case 7:
                AccountTransferInfo info = (AccountTransferInfo)zzc.zza(parcel, AccountTransferInfo.CREATOR);
                zzc.zzb(parcel);
                this.zzc(info);
                return true;
            default:
                return false;
        }
    }
}
