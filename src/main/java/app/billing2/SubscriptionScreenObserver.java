/*
 * Keeps the billing fragment's plan screen in step with observed data, with the type given at
 * construction choosing the input. Type 0 takes a Subscription and writes the status and date
 * texts according to its state. Type 1 takes the product map, filters out certain products, and
 * puts the rest into a new PlanListAdapter on the list view. Any other type takes a Boolean
 * loading flag and only dismisses the host activity's progress indicator. Before each use the
 * binding and the view model are checked; if either is unset, throwUninitializedProperty is called
 * with its name.
 */
package app.billing2;

import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evnovio.belraro.R;
import com.evnovio.belraro.models.billing.Subscription;

import app.base.BaseActivity;

import kotlin.collections.CollectionsKt;

import common.KotlinUtils;

import databinding.FragmentBillingBinding;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import app.billing.BillingConstants;
import app.billing.BillingViewModel;
import app.billing.ProductItem;

public final class SubscriptionScreenObserver implements Observer {

    public final int type;

    public final BillingFragment fragment;

    public SubscriptionScreenObserver(BillingFragment billingFragment, int type) {
        this.type = type;
        this.fragment = billingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        int flags = BillingFragment.NO_FLAGS;
        BillingFragment billingFragment = this.fragment;
        // type 0 observes the subscription, 1 the product map, any other the loading flag
        switch (type) {
            case 0:
                Subscription subscription = (Subscription) obj;
                KotlinUtils.checkNotNullParameter(billingFragment, "this$0");
                // Only states 1 and 3 get their own branches. Any other value, for example 0 or 2,
                // shows the not-subscribed text with an empty date.
                int state = subscription.getState();
                if (state != 1) {
                    if (state != 3) {
                        FragmentBillingBinding fragmentBillingBinding = billingFragment.binding;
                        if (fragmentBillingBinding == null) {
                            KotlinUtils.throwUninitializedProperty("binding");
                            throw null;
                        }
                        ((TextView) fragmentBillingBinding.statusText).setText(billingFragment.getResources().getString(R.string.adlookup_subscription_not_subscribed));
                        FragmentBillingBinding fragmentBillingBinding2 = billingFragment.binding;
                        if (fragmentBillingBinding2 == null) {
                            KotlinUtils.throwUninitializedProperty("binding");
                            throw null;
                        }
                        ((TextView) fragmentBillingBinding2.dateText).setText("");
                        return;
                    }
                    // State 3 shows the for-ever text and clears the date, since no expiry is
                    // shown for it.
                    FragmentBillingBinding fragmentBillingBinding3 = billingFragment.binding;
                    if (fragmentBillingBinding3 == null) {
                        KotlinUtils.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((TextView) fragmentBillingBinding3.statusText).setText(billingFragment.getResources().getString(R.string.adlookup_subscription_for_ever));
                    FragmentBillingBinding fragmentBillingBinding4 = billingFragment.binding;
                    if (fragmentBillingBinding4 == null) {
                        KotlinUtils.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((TextView) fragmentBillingBinding4.dateText).setText("");
                    return;
                }
                // State 1 shows the product's title looked up by subscription id, plus the expiry
                // as a date without a time.
                FragmentBillingBinding fragmentBillingBinding5 = billingFragment.binding;
                if (fragmentBillingBinding5 == null) {
                    KotlinUtils.throwUninitializedProperty("binding");
                    throw null;
                }
                TextView textView = (TextView) fragmentBillingBinding5.statusText;
                BillingViewModel billingViewModel = billingFragment.billingViewModel;
                if (billingViewModel == null) {
                    KotlinUtils.throwUninitializedProperty("billingViewModel");
                    throw null;
                }
                String id = subscription.getId();
                // A subscription in state 1 must carry an id; a null id fails here, before the
                // lookup.
                KotlinUtils.checkNotNull(id);
                textView.setText(billingViewModel.getProduct(id).title);
                Format format = new SimpleDateFormat("d MMMM yyyy", billingFragment.getResources().getConfiguration().locale);
                FragmentBillingBinding fragmentBillingBinding6 = billingFragment.binding;
                if (fragmentBillingBinding6 != null) {
                    ((TextView) fragmentBillingBinding6.dateText).setText(format.format(Long.valueOf(subscription.getRealExpireTime())));
                    return;
                } else {
                    KotlinUtils.throwUninitializedProperty("binding");
                    throw null;
                }
            case 1:
                Map map = (Map) obj;
                KotlinUtils.checkNotNullParameter(billingFragment, "this$0");
                BillingViewModel billingViewModel2 = billingFragment.billingViewModel;
                if (billingViewModel2 == null) {
                    KotlinUtils.throwUninitializedProperty("billingViewModel");
                    throw null;
                }
                // Test mode decides which products are excluded. In test mode the lifetime, hidden
                // and weekly products are dropped. Otherwise the lifetime, hidden and the three
                // test products are dropped. Products are matched by comparing ids.
                boolean testMode = billingViewModel2.testMode;
                // The map's values are copied into a list before iterating, so the loop walks that
                // copy rather than the map's live values view.
                Iterable iterable = (Iterable) CollectionsKt.toList((Iterable) map.values());
                ArrayList<ProductItem> arrayList = new ArrayList<>();
                for (Object obj2 : iterable) {
                    ProductItem productItem = (ProductItem) obj2;
                    // Keep stays false unless the product passes every exclusion test in its
                    // branch.
                    boolean keep = false;
                    if (testMode) {
                        BillingViewModel lifetimeModel = billingFragment.billingViewModel;
                        if (lifetimeModel == null) {
                            KotlinUtils.throwUninitializedProperty("billingViewModel");
                            throw null;
                        }
                        if (!KotlinUtils.areEqual(productItem.id, lifetimeModel.getLifetimeProduct().id)) {
                            BillingViewModel hiddenModel = billingFragment.billingViewModel;
                            if (hiddenModel == null) {
                                KotlinUtils.throwUninitializedProperty("billingViewModel");
                                throw null;
                            }
                            hiddenModel.productIds.getClass();
                            // The comparison is against the id of whatever product the view model
                            // returns for the hidden constant, not against the constant itself.
                            ProductItem hiddenProduct = hiddenModel.getProduct(BillingConstants.HIDDEN_PRODUCT_ID);
                            if (!KotlinUtils.areEqual(productItem.id, hiddenProduct.id)) {
                                BillingViewModel weeklyModel = billingFragment.billingViewModel;
                                if (weeklyModel == null) {
                                    KotlinUtils.throwUninitializedProperty("billingViewModel");
                                    throw null;
                                }
                                if (!KotlinUtils.areEqual(productItem.id, weeklyModel.getWeeklyProduct().id)) {
                                    keep = true;
                                }
                            }
                        }
                    } else {
                        BillingViewModel lifetimeModel = billingFragment.billingViewModel;
                        if (lifetimeModel == null) {
                            KotlinUtils.throwUninitializedProperty("billingViewModel");
                            throw null;
                        }
                        if (!KotlinUtils.areEqual(productItem.id, lifetimeModel.getLifetimeProduct().id)) {
                            BillingViewModel hiddenModel = billingFragment.billingViewModel;
                            if (hiddenModel == null) {
                                KotlinUtils.throwUninitializedProperty("billingViewModel");
                                throw null;
                            }
                            hiddenModel.productIds.getClass();
                            ProductItem hiddenProduct = hiddenModel.getProduct(BillingConstants.HIDDEN_PRODUCT_ID);
                            if (!KotlinUtils.areEqual(productItem.id, hiddenProduct.id)) {
                                BillingViewModel thirdModel = billingFragment.billingViewModel;
                                if (thirdModel == null) {
                                    KotlinUtils.throwUninitializedProperty("billingViewModel");
                                    throw null;
                                }
                                thirdModel.productIds.getClass();
                                if (!KotlinUtils.areEqual(productItem.id, thirdModel.getProduct(BillingConstants.THIRD_TEST_PRODUCT_ID).id)) {
                                    BillingViewModel secondModel = billingFragment.billingViewModel;
                                    if (secondModel == null) {
                                        KotlinUtils.throwUninitializedProperty("billingViewModel");
                                        throw null;
                                    }
                                    secondModel.productIds.getClass();
                                    if (!KotlinUtils.areEqual(productItem.id, secondModel.getProduct(BillingConstants.SECOND_TEST_PRODUCT_ID).id)) {
                                        BillingViewModel firstModel = billingFragment.billingViewModel;
                                        if (firstModel == null) {
                                            KotlinUtils.throwUninitializedProperty("billingViewModel");
                                            throw null;
                                        }
                                        firstModel.productIds.getClass();
                                        if (!KotlinUtils.areEqual(productItem.id, firstModel.getProduct(BillingConstants.FIRST_TEST_PRODUCT_ID).id)) {
                                            keep = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (keep) {
                        arrayList.add(productItem);
                    }
                }
                FragmentBillingBinding fragmentBillingBinding7 = billingFragment.binding;
                if (fragmentBillingBinding7 == null) {
                    KotlinUtils.throwUninitializedProperty("binding");
                    throw null;
                }
                ((ListView) fragmentBillingBinding7.list).setAdapter(new PlanListAdapter(arrayList));
                FragmentBillingBinding fragmentBillingBinding8 = billingFragment.binding;
                if (fragmentBillingBinding8 != null) {
                    TextView emptyView = (TextView) fragmentBillingBinding8.emptyView;
                    KotlinUtils.checkNotNullExpressionValue(map, "it");
                    // Visibility depends on the raw map, not the filtered list. An empty map shows
                    // the empty view (0), and any entries hide it (4), even if every entry was
                    // filtered out.
                    emptyView.setVisibility(map.isEmpty() ^ true ? 4 : 0);
                    return;
                } else {
                    KotlinUtils.throwUninitializedProperty("binding");
                    throw null;
                }
            default:
                ((Boolean) obj).booleanValue();
                KotlinUtils.checkNotNullParameter(billingFragment, "this$0");
                // The host activity must be set; if it is missing, throwUninitializedProperty is
                // called for it.
                BaseActivity baseActivity = billingFragment.getListener();
                if (baseActivity != null) {
                    baseActivity.dismissProgress();
                    return;
                } else {
                    KotlinUtils.throwUninitializedProperty("extActivity");
                    throw null;
                }
        }
    }
}
