/*
 * Handles a tap on the billing screen in one of two ways, chosen by the type given at
 * construction. Type 0 opens Google Play's subscription management page for the view model's
 * current default subscription. Any other type starts a subscription restore on the global
 * coroutine scope, using the view model's repository. The fragment is held only to reach its view
 * model, its context and startActivity.
 */
package app.billing2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evnovio.belraro.models.billing.Subscription;

import common.KotlinUtils;

import kotlinx.coroutines.GlobalScope;

import app.billing.RestoreSubscription;

import app.billing.BillingViewModel;


public final class ActionClickListener implements View.OnClickListener {

    public final int type;

    public final BillingFragment fragment;

    /**
     * The listener keeps the fragment it was built with, so it should only be attached to views
     * owned by that fragment.
     */
    public ActionClickListener(BillingFragment billingFragment, int type) {
        this.type = type;
        this.fragment = billingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        int flags = BillingFragment.NO_FLAGS;
        BillingFragment billingFragment = this.fragment;
        // type 0 opens the store's subscription page, any other type launches the click task
        switch (type) {
            case 0:
                KotlinUtils.checkNotNullParameter(billingFragment, "this$0");
                BillingViewModel billingViewModel = billingFragment.billingViewModel;
                if (billingViewModel == null) {
                    KotlinUtils.throwUninitializedProperty("billingViewModel");
                    throw null;
                }
                // The default filter must already hold a Subscription; a null value fails in
                // checkNotNull before any intent is built.
                Object value = billingViewModel.defaultFilter.getValue();
                KotlinUtils.checkNotNull(value);
                // The page is keyed by the subscription id and this app's own package name, so it
                // opens that one subscription rather than the whole account list.
                String str = "https://play.google.com/store/account/subscriptions?sku=" + ((Subscription) value).getId() + "&package=" + billingFragment.requireContext().getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                billingFragment.startActivity(intent);
                return;
            default:
                KotlinUtils.checkNotNullParameter(billingFragment, "this$0");
                GlobalScope scope = GlobalScope.INSTANCE;
                // GlobalScope is not tied to a lifecycle, so the restore keeps running after the
                // fragment is closed.
                KotlinUtils.launch(scope, yf.i0_2.a, new RestoreSubscription(billingFragment.billingViewModel.repository, null), 2);
                return;
        }
    }
}
