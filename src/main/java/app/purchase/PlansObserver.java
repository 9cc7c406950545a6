/*
 * Updates the plans screen when BillingViewModel LiveData values change, with one observer per
 * kind. Kind 0 takes a Subscription: on state 1 it reports subscribed and hides the bottom and
 * empty layouts, and on any other state it reports not subscribed. Kind 1 takes the product
 * details map and shows either priced labels or unavailable labels. Kind 2 dismisses the host's
 * progress. Kind 3 and any other kind take the selected plan number and restyle the panels and
 * button. Each branch casts obj to the type it expects, so each kind must be paired with a
 * LiveData of that type, and every view access needs owner.binding to be non-null when a change
 * arrives.
 */
package app.purchase;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import analytics.Analytics;
import app.base.BaseActivity;
import app.databinding.AdDialogBinding;

import com.evnovio.belraro.models.billing.Subscription;

import androidx.core.content.res.ResourcesCompat;

import java.util.Map;

import kotlinsupport.KotlinHelpers;

public final class PlansObserver implements Observer {

    /**
     * Picks the branch in onChanged. PlansFragment uses 0 to 3, and any other value reaches the
     * default branch.
     */
    public final int kind;
    public final PlansFragment owner;

    public PlansObserver(PlansFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int value = this.kind;
        Drawable drawable = null;
        PlansFragment owner = this.owner;
        switch (value) {
            case 0: {
                Subscription persistentSubscriptionData4 = (Subscription) obj;
                int index = PlansFragment.index;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                // Only state 1 hides layoutBottom and emptyLayout. Any other state leaves
                // visibility untouched and only reports not subscribed, so this branch never makes
                // those views visible again.
                if (persistentSubscriptionData4.getState() == 1) {
                    Analytics analytics = Analytics.INSTANCE;
                    analytics.reportSubscribed();
                    AdDialogBinding binding = owner.binding;
                    KotlinHelpers.checkNotNull(binding);
                    View view2 = binding.layoutBottom;
                    KotlinHelpers.checkNotNullExpressionValue(view2, "binding.layoutBottom");
                    // 8 is View.GONE, so the bottom layout takes no space once the subscription is
                    // active.
                    view2.setVisibility(8);
                    AdDialogBinding binding2 = owner.binding;
                    KotlinHelpers.checkNotNull(binding2);
                    View view3 = binding2.emptyLayout;
                    KotlinHelpers.checkNotNullExpressionValue(view3, "binding.emptyLayout");
                    view3.setVisibility(8);
                    return;
                }
                Analytics.INSTANCE.reportNotSubscribed();
                return;
            }
            case 1: {
                Map persistentSubscriptionData5 = (Map) obj;
                int index = PlansFragment.index;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                KotlinHelpers.checkNotNullExpressionValue(persistentSubscriptionData5, "details");
                // endTime and hasDetails both hold whether the map has entries. An empty map
                // counts as having no product details.
                boolean endTime = !persistentSubscriptionData5.isEmpty();
                AdDialogBinding binding4 = owner.binding;
                KotlinHelpers.checkNotNull(binding4);
                boolean hasDetails = endTime;
                View view4 = binding4.tvAnnual;
                KotlinHelpers.checkNotNullExpressionValue(view4, "binding.tvAnnual");
                // 0 is VISIBLE and 8 is GONE. With details, the annual, monthly and trial labels
                // show and the two unavailable labels hide; an empty map reverses all five.
                view4.setVisibility(endTime ? 0 : 8);
                AdDialogBinding binding5 = owner.binding;
                KotlinHelpers.checkNotNull(binding5);
                View view5 = binding5.tvMonth;
                KotlinHelpers.checkNotNullExpressionValue(view5, "binding.tvMonth");
                view5.setVisibility(endTime ? 0 : 8);
                AdDialogBinding binding6 = owner.binding;
                KotlinHelpers.checkNotNull(binding6);
                View view6 = binding6.tvStartTrial;
                KotlinHelpers.checkNotNullExpressionValue(view6, "binding.tvStartTrial");
                view6.setVisibility(endTime ? 0 : 8);
                AdDialogBinding binding7 = owner.binding;
                KotlinHelpers.checkNotNull(binding7);
                View view7 = binding7.tvUnavailableAnnual;
                KotlinHelpers.checkNotNullExpressionValue(view7, "binding.tvUnavailableAnnual");
                view7.setVisibility(!endTime ? 0 : 8);
                AdDialogBinding binding8 = owner.binding;
                KotlinHelpers.checkNotNull(binding8);
                View view8 = binding8.tvUnavailableMonth;
                KotlinHelpers.checkNotNullExpressionValue(view8, "binding.tvUnavailableMonth");
                view8.setVisibility(!endTime ? 0 : 8);
                // Prices are filled only when details exist. The yearly and subscription products'
                // price fields are passed as format arguments to two string resources.
                if (hasDetails) {
                    AdDialogBinding binding9 = owner.binding;
                    KotlinHelpers.checkNotNull(binding9);
                    TextView textView = binding9.tvAnnual;
                    String string = owner.getString(2131952686, owner.billingViewModel.getYearlyProduct().price);
                    textView.setText(string);
                    AdDialogBinding binding10 = owner.binding;
                    KotlinHelpers.checkNotNull(binding10);
                    binding10.tvMonth.setText(owner.getString(2131952684, owner.billingViewModel.getSubscriptionProduct().price));
                    return;
                }
                return;
            }
            // Any emission, true or false, dismisses the progress that PlansClickListener kind 2
            // showed on the host activity.
            case 2: {
                ((Boolean) obj).booleanValue();
                int index = PlansFragment.index;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                ((BaseActivity) owner.requireActivity()).dismissProgress();
                return;
            }
            default: {
                Integer num = (Integer) obj;
                int index = PlansFragment.index;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                KotlinHelpers.checkNotNullExpressionValue(num, "sub");
                String string;
                int subs = num.intValue();
                // Values 1 and 2 apply mirror-image styles: the drawable set on rootLayout for one
                // value is the one set on contentLayout for the other. Any other value, or 0,
                // returns with no change.
                if (subs != 1) {
                    if (subs != 2) {
                        return;
                    }
                    AdDialogBinding binding12 = owner.binding;
                    KotlinHelpers.checkNotNull(binding12);
                    ThreadLocal tempValue = i0.o_2.a;
                    drawable = ResourcesCompat.getDrawable(owner.getResources(), 2131231003, null);
                    binding12.rootLayout.setBackground(drawable);
                    AdDialogBinding binding13 = owner.binding;
                    KotlinHelpers.checkNotNull(binding13);
                    drawable = ResourcesCompat.getDrawable(owner.getResources(), 2131231005, null);
                    binding13.contentLayout.setBackground(drawable);
                    // For plan 2, showContinue chooses between two button texts. For plan 1,
                    // below, the text is always the same resource.
                    if (!owner.showContinue) {
                        string = owner.getString(2131952802);
                    } else {
                        string = owner.getString(2131951744);
                    }
                    KotlinHelpers.checkNotNullExpressionValue(string, "if (showContinue) getStr\u2026tString(R.string.try_now)");
                    AdDialogBinding binding11 = owner.binding;
                    KotlinHelpers.checkNotNull(binding11);
                    binding11.positiveButton.setText(string);
                    return;
                }
                // Value 1 places the second drawable on rootLayout and the first on contentLayout,
                // the reverse of value 2 above.
                AdDialogBinding binding14 = owner.binding;
                KotlinHelpers.checkNotNull(binding14);
                ThreadLocal tempValue = i0.o_2.a;
                drawable = ResourcesCompat.getDrawable(owner.getResources(), 2131231005, null);
                binding14.rootLayout.setBackground(drawable);
                AdDialogBinding binding15 = owner.binding;
                KotlinHelpers.checkNotNull(binding15);
                drawable = ResourcesCompat.getDrawable(owner.getResources(), 2131231003, null);
                binding15.contentLayout.setBackground(drawable);
                String string2 = owner.getString(2131952653);
                KotlinHelpers.checkNotNullExpressionValue(string2, "getString(R.string.start_trial)");
                AdDialogBinding binding16 = owner.binding;
                KotlinHelpers.checkNotNull(binding16);
                binding16.positiveButton.setText(string2);
                return;
            }
        }
    }
}
