/*
 * Serves as one Observer type for several of the onboarding fragment's LiveData streams; the
 * action code tells it how to cast each new value. A subscription value reports analytics and may
 * finish onboarding. A map of product details switches between price labels and "unavailable"
 * labels. Any emission on the third stream dismisses the progress shown by
 * PaywallClickListener.continueClick, and an integer plan value restyles the screen and the main
 * button.
 */
package app.billing.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evnovio.belraro.R;
import com.evnovio.belraro.models.billing.Subscription;

import java.util.Map;

import analytics.Analytics;
import app.base.BaseActivity;
import androidx.core.content.res.ResourcesCompat;

public final class PaywallObserver implements Observer {
    public final OnboardingFragment fragment;
    public final int action;

    public PaywallObserver(OnboardingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onChanged(Object o) {
        // Each instance must observe a LiveData whose values match its action's cast, or onChanged
        // throws ClassCastException.
        switch (action) {
            case 0:
                Subscription subscription = (Subscription) o;
                showDefaultView(subscription.getState(), fragment);
                break;
            case 1:
                Map details = (Map) o;
                // An empty details map counts as "unavailable"; any entry at all shows the prices.
                showPaywallDetails(!details.isEmpty(), fragment);
                break;
            case 2:
                ((BaseActivity) fragment.requireActivity()).dismissProgress();
                break;
            default:
                // The value must be non-null, since the switch in showStartTitle unboxes it.
                Integer sub = (Integer) o;
                showStartTitle(sub, fragment);
                break;
        }

    }

    /**
     * Only state 1 counts as subscribed. When isRestored is true, onboarding stays open so the
     * sign-in flow can finish first.
     */
    private static void showDefaultView(int state, OnboardingFragment fragment) {
        Analytics analytics = Analytics.INSTANCE;
        if (state == 1) {
            analytics.reportSubscribed();
            if (!fragment.isRestored) {
                fragment.finishOnboarding();
            }
        } else {
            analytics.reportNotSubscribed();
        }
    }

    private static void showPaywallDetails(boolean isAvailable, OnboardingFragment fragment) {
        // The three price and trial views and the two unavailable views are always shown opposite
        // to each other, so exactly one set is visible.
        fragment.binding.tvAnnual.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        fragment.binding.tvMonth.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        fragment.binding.tvStartTrial.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        fragment.binding.tvUnavailableAnnual.setVisibility(!isAvailable ? View.VISIBLE : View.GONE);
        fragment.binding.tvUnavailableMonth.setVisibility(!isAvailable ? View.VISIBLE : View.GONE);
        // Prices are read from the products only when details exist, so the product getters are
        // not called when nothing is available.
        if (isAvailable) {
            fragment.binding.tvAnnual.setText(fragment.getString(R.string.title_text, fragment.billingViewModel.getYearlyProduct().price));
            fragment.binding.tvMonth.setText(fragment.getString(R.string.subtitle_text, fragment.billingViewModel.getSubscriptionProduct().price));
        }
    }

    /**
     * Value 1 puts the gif placeholder on the root layout and the card placeholder on the content
     * layout; value 2 swaps them, and pendingFlag then picks between the continue and try-now
     * titles.
     */
    private static void showStartTitle(Integer sub, OnboardingFragment fragment) {
        String title;

            switch (sub) {
                case 1:
                    fragment.binding.rootLayout.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.paywall_gif2_placeholder, null));
                    fragment.binding.contentLayout.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.paywall_card2_placeholder, null));
                    title = fragment.getString(R.string.start_trial);
                    break;
                case 2:
                    fragment.binding.rootLayout.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.paywall_card2_placeholder, null));
                    fragment.binding.contentLayout.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.paywall_gif2_placeholder, null));
                    title = fragment.getString(fragment.pendingFlag ? R.string.btn_onboarding_continue : R.string.try_now);
                    break;
                default:
                    // Any value other than 1 or 2 leaves the backgrounds and the button text
                    // unchanged.
                    return;
            }
            fragment.binding.positiveButton.setText(title);
    }
}
