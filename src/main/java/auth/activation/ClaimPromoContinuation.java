/*
 * Suspension frame for SubscriptionService.claimPromo: on resume it records the incoming value in
 * result, sets the top bit of state and calls claimPromo again with itself.
 */
package auth.activation;

public final class ClaimPromoContinuation extends hf.c_2 {
    public Object result;
    public int state;
    public final SubscriptionService repository;

    public ClaimPromoContinuation(SubscriptionService subscriptionService, ff.f_2 continuation) {
        super(continuation);
        this.repository = subscriptionService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.claimPromo(this);
    }
}
