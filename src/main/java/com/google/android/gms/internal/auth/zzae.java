/*
 * Asks the account service, through zzd, to act on an account name, handing it a zzad built around
 * this call object. Unlike zzac, doExecute sets no result itself.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.t_2;

final class zzae extends d_2 {
    /**
     * Account name given to the constructor and passed as the second argument of the service's zzd
     * call.
     */
    final String zza;

    public zzae(zzal client, i_2 api, o_2 apiClient, String accountName) {
        super(api, apiClient);
        this.zza = accountName;
    }

    @Override
    public final t_2 createFailedResult(Status status) {
        // The failure result carries the status and a null string in place of a value.
        return new zzai(status, (String)null);
    }

    @Override
    public final void doExecute(b_2 client) throws RemoteException {
        ((com.google.android.gms.auth.account.zze)((zzam)client).getService()).zzd(new zzad(this), this.zza);
    }

    @Override
    public final void setResult(Object result) {
        // Casts to t_2, so passing any other type throws ClassCastException.
        super.setResult((t_2)result);
    }
}
