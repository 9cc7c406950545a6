// Stand-in for Play Billing's AcknowledgePurchaseResponseListener, with the method the app's callback declares.
package app.billing3;

public interface BillingResultListener {
    void onBillingResult(BillingResult billingResult);
}
