/*
 * Resumption frame for BillingRepository.checkSubscription: it keeps the resumed value, marks
 * label's sign bit as a resume, and calls checkSubscription again with itself.
 */
package app.billing;

import coroutinebase.ContinuationImpl;

import continuations.Continuation2;

public final class ConnectBillingContinuation extends ContinuationImpl {

	public final BillingRepository owner;
	public int label;
	public Object result;

	public ConnectBillingContinuation(BillingRepository billingRepository, Continuation2 completion) {
		super(completion);
		this.owner = billingRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.checkSubscription(this);
	}
}
