// Stand-in for Play Billing's PurchasesResponseListener, with the method the app's listener declares.
package app.billing3;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResponse(BillingResult billingResult, List purchases);
}
