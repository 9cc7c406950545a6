/*
 * Asks the account service, through zze, to act on an Account, passing a zzaf wrapped around this
 * call. No result is set in doExecute; failures are built as zzak.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.t_2;

final class zzag extends d_2 {
    /**
     * Account passed unchanged as the second argument of the service's zze call.
     */
    final Account zza;

    public zzag(zzal client, i_2 api, o_2 apiClient, Account account) {
        super(api, apiClient);
        this.zza = account;
    }

    @Override
    public final t_2 createFailedResult(Status status) {
        // Failed outcomes are wrapped in zzak, carrying only the status.
        return new zzak(status);
    }

    @Override
    public final void doExecute(b_2 client) throws RemoteException {
        ((com.google.android.gms.auth.account.zze)((zzam)client).getService()).zze(new zzaf(this), this.zza);
    }

    @Override
    public final void setResult(Object result) {
        super.setResult((t_2)result);
    }
}
