/*
 * Observer callbacks for SubscriptionFragment, where `kind` decides what value arrives in `a`.
 * Kind 0 receives the product-details map, shows either the price labels or the unavailable
 * labels, and fills the prices from the billing view model. Kind 1 receives the selected plan
 * number and highlights the matching option. Any other kind receives a purchase flag and dismisses
 * progress; when the flag is true it also moves on to MainActivity. Kinds 0 and 1 check the
 * fragment's binding with checkNotNull before each view they touch, so the binding must be set
 * whenever those callbacks arrive.
 */
package app.subscription2;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.Observer;

import app.base.BaseActivity;

import app.billing.BillingViewModel;

import app.databinding.SubscriptionBinding;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;

import java.util.Map;

import androidx.core.content.res.ResourcesCompat;
import res.ThreadLocalHolder;

import runtime.KotlinSupport;

public final class SubscriptionObserver implements Observer {
    /**
     * Picks which branch runs, and therefore which type the incoming object is cast to: Map,
     * Integer or Boolean.
     */
    public final int kind;
    public final SubscriptionFragment owner;

    public SubscriptionObserver(SubscriptionFragment subscriptionFragment, int i) {
        this.kind = i;
        this.owner = subscriptionFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        SubscriptionFragment subscriptionFragment = this.owner;
        switch (i) {
            case 0:
                // An empty map counts as having no details. In that case z is false, so the price
                // and trial labels are hidden (GONE, 8) and the three unavailable labels are shown
                // (VISIBLE, 0); a non-empty map does the opposite.
                Map map = (Map) obj;
                int i2 = SubscriptionFragment.INITIAL_VALUE;
                KotlinSupport.checkParameterNotNull(subscriptionFragment, "this$0");
                KotlinSupport.checkValueNotNull(map, "details");
                boolean z = !map.isEmpty();
                SubscriptionBinding subscriptionBinding = subscriptionFragment.binding;
                KotlinSupport.checkNotNull(subscriptionBinding);
                View view = subscriptionBinding.tvAnnual;
                KotlinSupport.checkValueNotNull(view, "binding.tvAnnual");
                view.setVisibility(z ? 0 : 8);
                SubscriptionBinding subscriptionBinding2 = subscriptionFragment.binding;
                KotlinSupport.checkNotNull(subscriptionBinding2);
                View view2 = subscriptionBinding2.tvMonth;
                KotlinSupport.checkValueNotNull(view2, "binding.tvMonth");
                view2.setVisibility(z ? 0 : 8);
                SubscriptionBinding subscriptionBinding3 = subscriptionFragment.binding;
                KotlinSupport.checkNotNull(subscriptionBinding3);
                View view3 = subscriptionBinding3.tvWeek;
                KotlinSupport.checkValueNotNull(view3, "binding.tvWeek");
                view3.setVisibility(z ? 0 : 8);
                SubscriptionBinding subscriptionBinding4 = subscriptionFragment.binding;
                KotlinSupport.checkNotNull(subscriptionBinding4);
                View view4 = subscriptionBinding4.tvStartTrial;
                KotlinSupport.checkValueNotNull(view4, "binding.tvStartTrial");
                view4.setVisibility(z ? 0 : 8);
                SubscriptionBinding subscriptionBinding5 = subscriptionFragment.binding;
                KotlinSupport.checkNotNull(subscriptionBinding5);
                View view5 = subscriptionBinding5.tvUnavailableAnnual;
                KotlinSupport.checkValueNotNull(view5, "binding.tvUnavailableAnnual");
                view5.setVisibility(!z ? 0 : 8);
                SubscriptionBinding subscriptionBinding6 = subscriptionFragment.binding;
                KotlinSupport.checkNotNull(subscriptionBinding6);
                View view6 = subscriptionBinding6.tvUnavailableMonth;
                KotlinSupport.checkValueNotNull(view6, "binding.tvUnavailableMonth");
                view6.setVisibility(!z ? 0 : 8);
                SubscriptionBinding subscriptionBinding7 = subscriptionFragment.binding;
                KotlinSupport.checkNotNull(subscriptionBinding7);
                View view7 = subscriptionBinding7.tvUnavailableWeek;
                KotlinSupport.checkValueNotNull(view7, "binding.tvUnavailableWeek");
                // z ? 8 : 0 is the same test as the !z ? 0 : 8 used for the other two unavailable
                // labels.
                view7.setVisibility(z ? 8 : 0);
                // Prices are written only when details exist; after an empty map the hidden labels
                // keep whatever text they had before.
                if (z) {
                    SubscriptionBinding subscriptionBinding8 = subscriptionFragment.binding;
                    KotlinSupport.checkNotNull(subscriptionBinding8);
                    // If billingViewModel is null the first check fails, before any price text is
                    // written. The yearly price is the only element of the argument array, and the
                    // monthly and weekly labels below follow the same pattern with their own
                    // products and resource ids.
                    Object[] annualArgs = new Object[1];
                    BillingViewModel billingViewModel = subscriptionFragment.billingViewModel;
                    if (billingViewModel == null) {
                        KotlinSupport.throwUninitialized("billingViewModel");
                        throw null;
                    }
                    annualArgs[0] = billingViewModel.getYearlyProduct().price;
                    subscriptionBinding8.tvAnnual.setText(subscriptionFragment.getString(2131952686, annualArgs));
                    SubscriptionBinding subscriptionBinding9 = subscriptionFragment.binding;
                    KotlinSupport.checkNotNull(subscriptionBinding9);
                    Object[] monthArgs = new Object[1];
                    BillingViewModel billingViewModel2 = subscriptionFragment.billingViewModel;
                    if (billingViewModel2 == null) {
                        KotlinSupport.throwUninitialized("billingViewModel");
                        throw null;
                    }
                    monthArgs[0] = billingViewModel2.getSubscriptionProduct().price;
                    subscriptionBinding9.tvMonth.setText(subscriptionFragment.getString(2131952684, monthArgs));
                    SubscriptionBinding subscriptionBinding10 = subscriptionFragment.binding;
                    KotlinSupport.checkNotNull(subscriptionBinding10);
                    Object[] weekArgs = new Object[1];
                    BillingViewModel billingViewModel3 = subscriptionFragment.billingViewModel;
                    if (billingViewModel3 == null) {
                        KotlinSupport.throwUninitialized("billingViewModel");
                        throw null;
                    }
                    weekArgs[0] = billingViewModel3.getWeeklyProduct().price;
                    subscriptionBinding10.tvWeek.setText(subscriptionFragment.getString(2131952685, weekArgs));
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                int i3 = SubscriptionFragment.INITIAL_VALUE;
                KotlinSupport.checkParameterNotNull(subscriptionFragment, "this$0");
                KotlinSupport.checkValueNotNull(num, "sub");
                // Plan numbers 1, 2 and 3 map to option1, option2 and option3. The matching option
                // gets bg_stroke_subscription and the others get the unactive drawable, so 2
                // highlights only option2, while a number outside 1 to 3 leaves all three
                // unactive.
                int selectedPlan = num.intValue();
                SubscriptionBinding subscriptionBinding11 = subscriptionFragment.binding;
                KotlinSupport.checkNotNull(subscriptionBinding11);
                Resources resources = subscriptionFragment.getResources();
                int i4 = selectedPlan == 1 ? R.drawable.bg_stroke_subscription : R.drawable.bg_stroke_subscription_unactive;
                ThreadLocal threadLocal = ThreadLocalHolder.local;
                subscriptionBinding11.option1.setBackground(ResourcesCompat.getDrawable(resources, i4, null));
                SubscriptionBinding subscriptionBinding12 = subscriptionFragment.binding;
                KotlinSupport.checkNotNull(subscriptionBinding12);
                subscriptionBinding12.option2.setBackground(ResourcesCompat.getDrawable(subscriptionFragment.getResources(), selectedPlan == 2 ? R.drawable.bg_stroke_subscription : R.drawable.bg_stroke_subscription_unactive, null));
                SubscriptionBinding subscriptionBinding13 = subscriptionFragment.binding;
                KotlinSupport.checkNotNull(subscriptionBinding13);
                subscriptionBinding13.option3.setBackground(ResourcesCompat.getDrawable(subscriptionFragment.getResources(), selectedPlan == 3 ? R.drawable.bg_stroke_subscription : R.drawable.bg_stroke_subscription_unactive, null));
                return;
            default:
                // Unboxing means a null Boolean throws NullPointerException here. The object from
                // requireActivity() must be a BaseActivity for the cast below, and progress is dismissed
                // whatever the result.
                boolean purchased = ((Boolean) obj).booleanValue();
                int i5 = SubscriptionFragment.INITIAL_VALUE;
                KotlinSupport.checkParameterNotNull(subscriptionFragment, "this$0");
                ((BaseActivity) subscriptionFragment.requireActivity()).dismissProgress();
                if (purchased) {
                    // Only a true flag navigates on: MainActivity is passed to startActivity first, and then
                    // requireActivity()'s activity is finished.
                    subscriptionFragment.startActivity(new Intent(subscriptionFragment.requireContext(), MainActivity.class));
                    subscriptionFragment.requireActivity().finish();
                    return;
                }
                return;
        }
    }
}
