// Stand-in for Play Billing's BillingResponseCode and its shared results, under the name the app's code gives it.
package app.billing3;

/**
 * Constants here are BillingResult objects carrying a message; Play Billing's BillingResponseCode
 * holds plain int codes.
 */
public final class BillingResponseCode {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult USER_CANCELED = new BillingResult(1, "The purchase flow was cancelled.");
    public static final BillingResult ITEM_NOT_OWNED = new BillingResult(8, "The item is not owned.");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = new BillingResult(-2, "Querying product details is not supported.");
    public static final BillingResult INVALID_PRODUCT_TYPE = new BillingResult(5, "Please provide a valid product type.");

    private BillingResponseCode() {
    }
}
