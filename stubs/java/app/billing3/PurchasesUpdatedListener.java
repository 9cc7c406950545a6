// Stand-in for Play Billing's PurchasesUpdatedListener, under the name the app's code gives it.
package app.billing3;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List purchases);
}
