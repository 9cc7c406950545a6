/*
 * Stubs for an AuthData callback and a string callback. Both throw UnsupportedOperationException
 * until a subclass overrides them.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import authdata.AuthData;

public class zzbd extends zzbf {
    @Override
    public void zzb(AuthData data) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzc(String value) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
