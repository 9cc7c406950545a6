package app.billing;

import checks.RuntimeHelpers;

import app.billing3.BillingResult;

import continuations.Continuation2;
import continuations.SafeContinuation;

public final class BillingResultCallback {
    public final Continuation2 continuation;

    public BillingResultCallback(SafeContinuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    public final void onBillingResult(BillingResult billingResult) {
        RuntimeHelpers.checkNotNullParameter(billingResult, "result");
        continuation.resumeWith(billingResult.responseCode == 0 ? true : false);
    }
}
