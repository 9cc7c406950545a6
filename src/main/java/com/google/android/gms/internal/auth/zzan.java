/*
 * Gives a zzas whose seven callback methods all throw UnsupportedOperationException, so a subclass
 * only works for the callbacks it overrides.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import accounttransfer.AccountTransferData;
import accounttransfer.AccountTransferInfo;
import accounttransfer.AccountTransferPayload;

public class zzan extends zzas {
    @Override
    public void zzc(AccountTransferInfo info) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzf(Status status, AccountTransferData data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzg(Status status, AccountTransferPayload payload) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzb(byte[] bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzd(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zze() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void zzh(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
