/*
 * Handles clicks on the plans screen, one listener per view, with kind choosing the action. Kinds
 * 0 and 1 pick plan index 1 or 2 on the fragment's BillingViewModel. Kind 2 buys the product that
 * matches stateView. Kind 3 and every other kind open a URL from a string resource, and show a
 * long toast when no activity can take it. Every action goes through the owning PlansFragment,
 * which must have set billingViewModel in onViewCreated before the billing cases run.
 */
package app.purchase;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.base.ToolbarActivity;
import app.billing.BillingViewModel;
import app.billing.ProductItem;

import kotlinsupport.KotlinHelpers;

public final class PlansClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. PlansFragment assigns 0 through 4, one per view, and any value
     * outside 0 to 3 goes to the default branch.
     */
    public final int kind;
    public final PlansFragment owner;

    public PlansClickListener(PlansFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PlansFragment owner = this.owner;
        switch (i) {


            case 1: {
                int index = PlansFragment.index;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                // Kind 1, set on rootLayout, selects index 2. Kind 0, below and set on
                // contentLayout, selects index 1, so each of the two panels maps to one index.
                owner.billingViewModel.setSelectedIndex(2);
                return;
            }
            case 2: {
                int index = PlansFragment.index;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                Integer num = (Integer) owner.billingViewModel.stateView.getValue();
                // When stateView holds 1, the yearly product is bought. Null, 2 or any other value
                // buys the subscription product.
                ProductItem productItem = num == null || num.intValue() != 1 ? owner.billingViewModel.getSubscriptionProduct() : owner.billingViewModel.getYearlyProduct();
                /** got the product here */
                BillingViewModel billingViewModel = owner.billingViewModel;
                if (billingViewModel == null) {
                    KotlinHelpers.throwUninitializedProperty("billingViewModel");
                    throw null;
                }
                // Progress is shown only when launchBillingFlow returns true. PlansObserver kind 2
                // dismisses it once purchasesFlow emits. A false return leaves the screen as it
                // was.
                if (billingViewModel.launchBillingFlow(owner.requireActivity(), productItem.id)) {
                    ((ToolbarActivity) owner.requireActivity()).showProgress();
                    return;
                }
                return;
            }
            case 3: {
                int index = PlansFragment.index;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The address comes from a string resource and is set as the intent data.
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // ACTION_VIEW for it.
                    intent.setData(Uri.parse(owner.getString(2131952559)));
                    owner.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // Toast length 1 is LENGTH_LONG. The default branch shows the same message
                    // resource when its own link cannot open.
                    Toast.makeText(owner.requireContext(), owner.getResources().getString(2131952929), 1).show();
                    return;
                }
            }
            case 0: {
                int index = PlansFragment.index;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                owner.billingViewModel.setSelectedIndex(1);
                return;
            }
            // Reached by kind 4 (counterText) and by any other unhandled kind. It follows the same
            // flow as kind 3 but with a different URL resource.
            default: {
                int index = PlansFragment.index;
                KotlinHelpers.checkNotNullParameter(owner, "this$0");
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(owner.getString(2131952725)));
                    owner.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException unused2) {
                    Toast.makeText(owner.requireContext(), owner.getResources().getString(2131952929), 1).show();
                    return;
                }
            }
        }
    }
}
