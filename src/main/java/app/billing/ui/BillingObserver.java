/*
 * Reacts to changes for an OnboardingFragment2, with the mode given at construction choosing the
 * handling. Mode 0 takes a Subscription, reports the result to Analytics and finishes onboarding
 * when subscribed. Any other mode takes a Boolean and dismisses the progress indicator of the host
 * BaseActivity.
 */
package app.billing.ui;

import androidx.lifecycle.Observer;

import com.evnovio.belraro.models.billing.Subscription;

import analytics.Analytics;
import app.base.BaseActivity;

public final class BillingObserver implements Observer {
    public final int mode;
    public final OnboardingFragment2 owner;

    public BillingObserver(OnboardingFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object it) {
        OnboardingFragment2 fragment = this.owner;
        switch (this.mode) {
            case 0: {
                Subscription subscription = (Subscription) it;
                int flag = OnboardingFragment2.DEFAULT_FLAG;
                int state = subscription.getState();
                Analytics analytics = Analytics.INSTANCE;
                // Only state 1 counts as subscribed; for any other state the fragment stays open
                // and only the not-subscribed event is reported.
                if (state == 1) {
                    analytics.reportSubscribed();
                    fragment.finishOnboarding();
                } else {
                    analytics.reportNotSubscribed();
                }
                return;
            }

            default: {
                ((Boolean) it).booleanValue();
                int flag = OnboardingFragment2.DEFAULT_FLAG;
                ((BaseActivity) fragment.requireActivity()).dismissProgress();
                return;
            }
        }
    }
}
