/*
 * Turns a tap on a list row into a store purchase. The row's ProductItem id goes to the billing
 * view model, and the listener shows progress only when that call reports the flow launched.
 */
package app.billing2;

import android.view.View;
import android.widget.AdapterView;

import app.billing.ProductItem;

/** A plan tapped in the status screen's list opens the store's purchase flow for it. */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final BillingFragment fragment;
    public final int kind;

    public ItemClickListener(BillingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold ProductItem rows, or this cast throws ClassCastException.
        ProductItem item = (ProductItem) parent.getItemAtPosition(position);
        // A false result means no flow started, so no progress indicator is shown.
        if (fragment.billingViewModel.launchBillingFlow(fragment.requireActivity(), item.id)) {
            fragment.getListener().showProgress();
        }
    }
}
