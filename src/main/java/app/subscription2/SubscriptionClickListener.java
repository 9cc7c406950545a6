/*
 * Click handler shared by several views of SubscriptionFragment, with `action` choosing the
 * behaviour. Actions 0 to 2 record plan index 1, 2 or 3 in the billing view model and call
 * launchPurchase with the yearly, subscription or weekly product id. Actions 3 and 4 build a VIEW
 * intent for the privacy policy or terms link and pass it to startActivity. Any other action passes an intent
 * for MainActivity to startActivity and then finishes the activity returned by requireActivity().
 */
package app.subscription2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.billing.BillingViewModel;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;

import runtime.KotlinSupport;

public final class SubscriptionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value outside 0 to 4 goes to the default branch.
     */
    public final int action;
    public final SubscriptionFragment owner;

    public SubscriptionClickListener(SubscriptionFragment subscriptionFragment, int i) {
        this.action = i;
        this.owner = subscriptionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubscriptionFragment subscriptionFragment = this.owner;
        switch (this.action) {
            case 0:
                int i = SubscriptionFragment.INITIAL_VALUE;
                KotlinSupport.checkParameterNotNull(subscriptionFragment, "this$0");
                BillingViewModel billingViewModel5 = subscriptionFragment.billingViewModel;
                // The view model is read twice, once before and once after setSelectedIndex. If
                // either read is null, control reaches throwUninitialized with the name
                // billingViewModel, and the throw null line runs only if that call returns.
                if (billingViewModel5 != null) {
                    // Index 1 goes with the yearly product launched below, just as 2 goes with the
                    // subscription product and 3 with the weekly one; the observer's plan
                    // highlighting uses the same numbers.
                    billingViewModel5.setSelectedIndex(1);
                    BillingViewModel billingViewModel6 = subscriptionFragment.billingViewModel;
                    if (billingViewModel6 != null) {
                        subscriptionFragment.launchPurchase(billingViewModel6.getYearlyProduct().id);
                        return;
                    }
                }
                KotlinSupport.throwUninitialized("billingViewModel");
                throw null;
            case 1:
                int i2 = SubscriptionFragment.INITIAL_VALUE;
                KotlinSupport.checkParameterNotNull(subscriptionFragment, "this$0");
                BillingViewModel billingViewModel7 = subscriptionFragment.billingViewModel;
                if (billingViewModel7 != null) {
                    billingViewModel7.setSelectedIndex(2);
                    BillingViewModel billingViewModel8 = subscriptionFragment.billingViewModel;
                    if (billingViewModel8 != null) {
                        subscriptionFragment.launchPurchase(billingViewModel8.getSubscriptionProduct().id);
                        return;
                    }
                }
                KotlinSupport.throwUninitialized("billingViewModel");
                throw null;
            case 2:
                int i3 = SubscriptionFragment.INITIAL_VALUE;
                KotlinSupport.checkParameterNotNull(subscriptionFragment, "this$0");
                BillingViewModel billingViewModel9 = subscriptionFragment.billingViewModel;
                if (billingViewModel9 != null) {
                    billingViewModel9.setSelectedIndex(3);
                    BillingViewModel billingViewModel10 = subscriptionFragment.billingViewModel;
                    if (billingViewModel10 != null) {
                        subscriptionFragment.launchPurchase(billingViewModel10.getWeeklyProduct().id);
                        return;
                    }
                }
                KotlinSupport.throwUninitialized("billingViewModel");
                throw null;
            case 3:
                int i4 = SubscriptionFragment.INITIAL_VALUE;
                KotlinSupport.checkParameterNotNull(subscriptionFragment, "this$0");
                // Only ActivityNotFoundException is caught. When no app handles the VIEW intent, a
                // long toast (duration 1) shows error_no_browser, and any other failure still
                // propagates.
                try {
                    Log.d("Starttt", "start");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The address comes from a string resource, so changing the link means editing
                    // that resource rather than this code.
                    intent.setData(Uri.parse(subscriptionFragment.getString(R.string.privacy_policyBelraro)));
                    subscriptionFragment.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(subscriptionFragment.requireContext(), subscriptionFragment.getResources().getString(R.string.error_no_browser), 1).show();
                    return;
                }
            case 4:
                int i5 = SubscriptionFragment.INITIAL_VALUE;
                KotlinSupport.checkParameterNotNull(subscriptionFragment, "this$0");
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(subscriptionFragment.getString(R.string.terms_of_service)));
                    subscriptionFragment.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException unused2) {
                    Toast.makeText(subscriptionFragment.requireContext(), subscriptionFragment.getResources().getString(R.string.error_no_browser), 1).show();
                    return;
                }
            default:
                int i6 = SubscriptionFragment.INITIAL_VALUE;
                KotlinSupport.checkParameterNotNull(subscriptionFragment, "this$0");
                // MainActivity is handed to startActivity before finish is called on requireActivity()'s activity; terms
                // (action 4) follows the same pattern as the privacy link, without the debug log.
                subscriptionFragment.startActivity(new Intent(subscriptionFragment.requireContext(), MainActivity.class));
                subscriptionFragment.requireActivity().finish();
                return;
        }
    }
}
