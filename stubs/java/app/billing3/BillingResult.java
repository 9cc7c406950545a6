// Stand-in for Play Billing's BillingResult (com.android.billingclient.api), under the name the app's code gives it.
package app.billing3;

public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
