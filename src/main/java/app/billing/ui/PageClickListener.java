/*
 * Handles taps for OnboardingFragment2, with the mode given at construction choosing the action.
 * Mode 0 finishes onboarding, and modes 1 and 2 move the binding's pager one page forward or back
 * with smooth scrolling. Mode 3 starts a purchase of the subscription product, and any other mode
 * a purchase of the yearly product. Both purchases pass the current page index with the product
 * id.
 */
package app.billing.ui;

import android.view.View;

import app.billing.BillingViewModel;
import app.billing.ProductItem;
import app.databinding.OnboardingBinding;

public final class PageClickListener implements View.OnClickListener {
    public final int mode;
    public final OnboardingFragment2 owner;

    public PageClickListener(OnboardingFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        OnboardingFragment2 fragment = this.owner;
        switch (this.mode) {
            case 0: {
                int flag = OnboardingFragment2.DEFAULT_FLAG;
                fragment.finishOnboarding();
                return;
            }
            case 1: {
                int flag = OnboardingFragment2.DEFAULT_FLAG;
                // The binding is read at click time, so these modes work only while the fragment's
                // view exists.
                OnboardingBinding binding = fragment.binding;
                OnboardingBinding current = fragment.binding;
                int next = current.pager.getCurrentItem() + 1;
                binding.pager.setCurrentItem(next, true);
                return;
            }
            case 2: {
                int flag = OnboardingFragment2.DEFAULT_FLAG;
                OnboardingBinding binding = fragment.binding;
                OnboardingBinding current = fragment.binding;
                int previous = current.pager.getCurrentItem() - 1;
                binding.pager.setCurrentItem(previous, true);
                return;
            }
            case 3: {
                int flag = OnboardingFragment2.DEFAULT_FLAG;
                BillingViewModel billingViewModel = fragment.billingViewModel;
                ProductItem product = billingViewModel.getSubscriptionProduct();
                OnboardingBinding binding = fragment.binding;
                // Example: a tap while the pager shows page 2 calls startPurchase(2, id of the
                // subscription product).
                fragment.startPurchase(binding.pager.getCurrentItem(), product.id);
                return;
            }

            default: {
                int flag = OnboardingFragment2.DEFAULT_FLAG;
                BillingViewModel billingViewModel = fragment.billingViewModel;
                ProductItem product = billingViewModel.getYearlyProduct();
                OnboardingBinding binding = fragment.binding;
                fragment.startPurchase(binding.pager.getCurrentItem(), product.id);
                return;
            }
        }
    }
}
