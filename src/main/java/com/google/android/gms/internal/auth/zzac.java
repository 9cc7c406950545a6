/*
 * Sends a boolean flag to the account service through zzf and completes at once with a zzaj
 * result. It uses no callback object.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.t_2;

final class zzac extends d_2 {
    /**
     * Flag taken from the constructor and passed unchanged to the service's zzf call.
     */
    final boolean zza;

    public zzac(zzal client, i_2 api, o_2 apiClient, boolean enabled) {
        super(api, apiClient);
        this.zza = enabled;
    }

    @Override
    public final t_2 createFailedResult(Status status) {
        return new zzaj(status);
    }

    @Override
    public final void doExecute(b_2 client) throws RemoteException {
        ((com.google.android.gms.auth.account.zze)((zzam)client).getService()).zzf(zza);
        // Runs only if zzf returns without throwing, because a RemoteException leaves before the
        // success result is set.
        this.setResult(new zzaj(Status.e));
    }

    @Override
    public final void setResult(Object result) {
        super.setResult((t_2)result);
    }
}
