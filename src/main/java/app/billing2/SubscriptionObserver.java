/*
 * Updates the billing fragment's views when observed data changes, with the type fixed at
 * construction deciding what kind of value arrives. Type 0 expects a Boolean subscribed flag and
 * sets the root visibility, the status label and the label text. Any other type expects a
 * Subscription and fills the title, the expiry date and the hint. The binding is read and
 * null-checked again before every write, so values must only arrive while the fragment's view
 * exists.
 */
package app.billing2;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evnovio.belraro.models.billing.Subscription;

import common.KotlinUtils;

import databinding.FragmentBillingBinding;

import java.text.Format;
import java.text.SimpleDateFormat;

public final class SubscriptionObserver implements Observer {

    public final int type;

    public final BillingFragment fragment;

    public SubscriptionObserver(BillingFragment subscriptionFragment, int type) {
        this.type = type;
        this.fragment = subscriptionFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str;
        int type = this.type;
        int flags = BillingFragment.NO_FLAGS;
        BillingFragment subscriptionFragment = this.fragment;
        // Starts at 0 (VISIBLE) and changes only for the two free plan ids further down.
        int visibility = 0;
        // type 0 observes the subscribed flag, any other type the current subscription
        switch (type) {
            case 0:
                Boolean isSubscribed = (Boolean) obj;
                KotlinUtils.checkNotNullParameter(subscriptionFragment, "this$0");
                FragmentBillingBinding fragmentBillingBinding = subscriptionFragment.binding;
                KotlinUtils.checkNotNull(fragmentBillingBinding);
                // A null flag fails here, before any view is touched.
                KotlinUtils.checkNotNullExpressionValue(isSubscribed, "it");
                // An unsubscribed user gets INVISIBLE (4), which hides the root but keeps its
                // space in the layout.
                fragmentBillingBinding.root.setVisibility(!isSubscribed.booleanValue() ? 4 : 0);
                FragmentBillingBinding fragmentBillingBinding2 = subscriptionFragment.binding;
                KotlinUtils.checkNotNull(fragmentBillingBinding2);
                ((TextView) fragmentBillingBinding2.statusLabel).setText(isSubscribed.booleanValue() ? "SUBSCRIBED" : "UNSUBSCRIBED");
                FragmentBillingBinding fragmentBillingBinding3 = subscriptionFragment.binding;
                KotlinUtils.checkNotNull(fragmentBillingBinding3);
                if (isSubscribed.booleanValue()) {
                    str = "prolongation:";
                } else {
                    str = "ending:";
                }
                fragmentBillingBinding3.label.setText(str);
                return;
            default:
                Subscription subscription = (Subscription) obj;
                KotlinUtils.checkNotNullParameter(subscriptionFragment, "this$0");
                FragmentBillingBinding fragmentBillingBinding4 = subscriptionFragment.binding;
                KotlinUtils.checkNotNull(fragmentBillingBinding4);
                TextView titleView = (TextView) fragmentBillingBinding4.title;
                String id = subscription.getId();
                // Only the ids STARTER and ITFORYOU get the free titles; any other id shows the
                // monthly title.
                titleView.setText(KotlinUtils.areEqual(id, "STARTER") ? "Starting subscription (free)" : KotlinUtils.areEqual(id, "ITFORYOU") ? "Affiliate subscription (free)" : "Monthly Access");
                // A new formatter is built on each change from the fragment's current locale, so
                // month names follow the device language.
                Format format = new SimpleDateFormat("d MMMM yyyy hh:mm:ss", subscriptionFragment.getResources().getConfiguration().locale);
                FragmentBillingBinding fragmentBillingBinding5 = subscriptionFragment.binding;
                KotlinUtils.checkNotNull(fragmentBillingBinding5);
                // The expire time is boxed as a Long, which the formatter treats as epoch
                // milliseconds.
                fragmentBillingBinding5.expireDate.setText(format.format(Long.valueOf(subscription.getRealExpireTime())));
                FragmentBillingBinding fragmentBillingBinding6 = subscriptionFragment.binding;
                KotlinUtils.checkNotNull(fragmentBillingBinding6);
                // The hint becomes INVISIBLE for the two free plans and stays VISIBLE for every
                // other id.
                if (KotlinUtils.areEqual(subscription.getId(), "STARTER") || KotlinUtils.areEqual(subscription.getId(), "ITFORYOU")) {
                    visibility = 4;
                }
                fragmentBillingBinding6.hint.setVisibility(visibility);
                return;
        }
    }
}
