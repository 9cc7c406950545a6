/*
 * Observer for OnboardingFragment3 with two modes. Mode 0 takes a Subscription: if its state is 1,
 * it reports subscribed and calls openMainAndFinish; otherwise it reports not subscribed. Any
 * other mode takes a Boolean and dismisses the host's progress indicator whatever the value.
 */
package app.billing.ui;

import androidx.lifecycle.Observer;

import com.evnovio.belraro.models.billing.Subscription;

import analytics.Analytics;
import app.base.BaseActivity;
import za.s0_2;

public final class SubscriptionObserver implements Observer {
    /**
     * Selects the branch, and the emitted value's type must match: a Subscription for 0 and a
     * Boolean for any other value, or the cast throws.
     */
    public final int OWNER;
    public final OnboardingFragment3 pageFragment;

    public SubscriptionObserver(OnboardingFragment3 onboardingFragment3, int i) {
        this.OWNER = i;
        this.pageFragment = onboardingFragment3;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.OWNER;
        OnboardingFragment3 onboardingFragment3 = this.pageFragment;
        switch (i) {
            case 0:
                Subscription subscription = (Subscription) obj;
                int i2 = OnboardingFragment3.INITIAL_PAGE;
                s0_2.o(onboardingFragment3, "this$0");
                // State 1 is the only value that leads to openMainAndFinish; every other state
                // only reports not subscribed, each time it is emitted.
                if (subscription.getState() == 1) {
                    Analytics analytics = Analytics.instance;
                    analytics.reportSubscribed();
                    onboardingFragment3.openMainAndFinish();
                    return;
                }
                Analytics.instance.reportNotSubscribed();
                return;
            default:
                ((Boolean) obj).booleanValue();
                int i3 = OnboardingFragment3.INITIAL_PAGE;
                // A null value throws when it is unboxed; true and false both dismiss the progress
                // indicator.
                s0_2.o(onboardingFragment3, "this$0");
                ((BaseActivity) onboardingFragment3.requireActivity()).dismissProgress();
                return;
        }
    }
}
