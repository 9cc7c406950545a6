/*
 * Continuation frame for SubscriptionService.redeemCode: on resumption invokeSuspend stores the
 * delivered value and re-enters redeemCode with this same frame, passing null as its first
 * argument.
 */
package auth.activation;

public final class ActivateStepContinuation extends hf.c_2 {
    public String argument;
    public Object result;
    public int state;
    public final SubscriptionService repository;

    public ActivateStepContinuation(SubscriptionService subscriptionService, ff.f_2 continuation) {
        super(continuation);
        this.repository = subscriptionService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of state is only ever OR-ed in, so it stays set across later resumes.
        this.state |= Integer.MIN_VALUE;
        return this.repository.redeemCode(null, this);
    }
}
