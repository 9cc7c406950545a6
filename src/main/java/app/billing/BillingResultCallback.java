/*
 * Bridges a billing-result callback back into a waiting coroutine by resuming the stored
 * continuation with true for response code 0 and false for any other code.
 */
package app.billing;

import checks.RuntimeHelpers;

import app.billing3.BillingResult;
import app.billing3.BillingResultListener;

import kotlin.coroutines.Continuation;

public final class BillingResultCallback implements BillingResultListener {
    public final Continuation continuation;

    public BillingResultCallback(Continuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    @Override
    public final void onBillingResult(BillingResult billingResult) {
        RuntimeHelpers.checkNotNullParameter(billingResult, "result");
        continuation.resumeWith(billingResult.responseCode == 0 ? true : false);
    }
}
