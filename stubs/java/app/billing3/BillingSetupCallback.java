// Stand-in for Play Billing's BillingClientStateListener, under the name the app's code gives it.
package app.billing3;

public interface BillingSetupCallback {
    void onBillingSetupFinished(BillingResult billingResult);
}
