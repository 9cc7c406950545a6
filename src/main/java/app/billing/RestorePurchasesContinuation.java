package app.billing;

import coroutinebase.ContinuationImpl;

import continuations.Continuation2;

/**
 * Resumption frame for BillingRepository.parseSubscriptionFailure: it stores the resumed value,
 * marks label's sign bit as a resume, and re-enters that method with itself.
 */
public final class RestorePurchasesContinuation extends ContinuationImpl {

	public final BillingRepository owner;
	public int label;
	public Object result;

	public RestorePurchasesContinuation(BillingRepository owner, Continuation2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.parseSubscriptionFailure(this);
	}

}
