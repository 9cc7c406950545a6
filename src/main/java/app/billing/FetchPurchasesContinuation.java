/*
 * Resumption frame for BillingRepository.fetchSubscription: it stores the value it was resumed
 * with, marks the resume in label's sign bit, and re-enters fetchSubscription with itself.
 */
package app.billing;

import coroutinebase.ContinuationImpl;

import continuations.Continuation2;

public final class FetchPurchasesContinuation extends ContinuationImpl {

	public final BillingRepository owner;
	public int label;
	public Object result;

	public FetchPurchasesContinuation(BillingRepository subscriptionProducts, Continuation2 completion) {
		super(completion);
		this.owner = subscriptionProducts;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.fetchSubscription(this);
	}
}
