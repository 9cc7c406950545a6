/*
 * Click handler for OnboardingFragment3, chosen by mode. Mode 0 calls openMainAndFinish. Modes 1
 * and 2 move the pager one page forward or back with animation. Any other mode starts a purchase
 * of the lifetime product and reports the current page as its source.
 */
package app.billing.ui;

import android.view.View;

import analytics.Analytics;
import app.base.BaseActivity;
import app.billing.BillingViewModel;
import app.billing.ProductItem;
import app.databinding.OnboardingBinding2;
import za.s0_2;

public final class PremiumClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 select fixed actions; every other value falls to the purchase branch.
     */
    public final int mode;
    public final OnboardingFragment3 fragment;

    public PremiumClickListener(OnboardingFragment3 fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        OnboardingFragment3 onboard = fragment;
        switch (mode) {
            case 0:
                int index = OnboardingFragment3.INITIAL_PAGE;
                s0_2.o(onboard, "this$0");
                onboard.openMainAndFinish();
                break;
            case 1:
                int ind = OnboardingFragment3.INITIAL_PAGE;
                s0_2.o(onboard, "this$0");
                OnboardingBinding2 binding2 = onboard.binding;
                s0_2.l(binding2);
                OnboardingBinding2 binding = onboard.binding;
                s0_2.l(binding);
                // ViewPager clamps the requested index to its page range, so from page 4 this goes
                // to 5, and on the last page it stays put.
                int nextPage = binding.pager.getCurrentItem() + 1;
                binding2.pager.setCurrentItem(nextPage, true);
                break;
            case 2:
                int ind2 = OnboardingFragment3.INITIAL_PAGE;
                s0_2.o(onboard, "this$0");
                OnboardingBinding2 binding2Two = onboard.binding;
                s0_2.l(binding2Two);
                OnboardingBinding2 binding3 = onboard.binding;
                s0_2.l(binding3);
                // Likewise, the -1 from page 0 is clamped to 0.
                int previousPage = binding3.pager.getCurrentItem() - 1;
                binding2Two.pager.setCurrentItem(previousPage, true);
                break;
            default:
                int ind3 = OnboardingFragment3.INITIAL_PAGE;
                s0_2.o(onboard, "this$0");
                BillingViewModel model = onboard.billingViewModel;
                // billingViewModel must be set before a purchase click; otherwise the branch
                // throws.
                if (model == null) {
                    s0_2.P0("billingViewModel");
                    throw null;
                }
                ProductItem product = model.getLifetimeProduct();
                OnboardingBinding2 pagerBinding = onboard.binding;
                s0_2.l(pagerBinding);
                // The current pager page is sent to analytics as the purchase source.
                int source = pagerBinding.pager.getCurrentItem();
                BillingViewModel viewModel = onboard.billingViewModel;
                if (viewModel == null) {
                    s0_2.P0("billingViewModel");
                    throw null;
                }
                // Analytics and the progress indicator follow only when launchBillingFlow returns
                // true; the host must be a BaseActivity for the cast.
                if (viewModel.launchBillingFlow(onboard.requireActivity(), product.id)) {
                    Analytics.instance.reportPurchaseStarted(1, source);
                    ((BaseActivity) onboard.requireActivity()).showProgress();
                }
                break;
        }
    }
}
