/*
 * Callback contract for account-transfer results: zzas dispatches transaction codes to these seven
 * methods, and zzan stubs them out.
 */
package com.google.android.gms.internal.auth;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import accounttransfer.AccountTransferData;
import accounttransfer.AccountTransferInfo;
import accounttransfer.AccountTransferPayload;

public interface zzat extends IInterface {
    /**
     * Reached for code 7. The others map as zzh 1, zzf 2, zzg 3, zze 4, zzd 5 and zzb 6.
     */
    void zzc(AccountTransferInfo info) throws RemoteException;

    void zzf(Status status, AccountTransferData data) throws RemoteException;

    void zzg(Status status, AccountTransferPayload payload) throws RemoteException;

    void zzb(byte[] bytes) throws RemoteException;

    void zzd(Status status) throws RemoteException;

    void zze() throws RemoteException;

    void zzh(Status status) throws RemoteException;
}
