/*
 * Resolves the store product ids from string resources once, when the class is first loaded. It
 * exposes aliases for them and the store's reserved test ids, and maps a product id to a display
 * title.
 */
package products;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.R;

// The store's products under the names the billing screens use, and their titles.
public class ProductCatalog {
    /**
     * These reads run in the static initializer, so the application context must be available
     * before anything touches this class.
     */
    public static final String subscriptionId = ExtApplication.getAppContext().getString(R.string.subscription_id_1_month);
    public static final String subscriptionOfferId = ExtApplication.getAppContext().getString(R.string.subscription_id_1_month_wot);
    public static final String yearlyId = ExtApplication.getAppContext().getString(R.string.subscription_id_12_month);
    public static final String lifetimeId = ExtApplication.getAppContext().getString(R.string.subscription_id_lifetime);
    public static final String lifetimeFullPriceId = ExtApplication.getAppContext().getString(R.string.subscription_id_lifetime_full_price);
    /**
     * The VIP and hidden names are aliases holding the same strings as the ids above, except the
     * quarter id, which is read on its own.
     */
    public static final String VIP_MONTH_PRODUCT_ID = subscriptionId;
    public static final String VIP_QUARTER_PRODUCT_ID = ExtApplication.getAppContext().getString(R.string.subscription_id_3_month);
    public static final String VIP_YEAR_PRODUCT_ID = yearlyId;
    public static final String HIDDEN_PRODUCT_ID = subscriptionOfferId;
    // the store's own test products
    public static final String testPurchasedId = "android.test.purchased";
    public static final String testCanceledId = "android.test.canceled";
    public static final String testUnavailableId = "android.test.item_unavailable";
    public static final String FIRST_TEST_PRODUCT_ID = testPurchasedId;
    public static final String SECOND_TEST_PRODUCT_ID = testCanceledId;
    public static final String THIRD_TEST_PRODUCT_ID = testUnavailableId;

    /**
     * Checks run in order: the yearly id, then either lifetime id, then any id containing week.
     * Everything else, including the monthly, quarterly and test ids, gets the month title. id
     * must not be null.
     */
    public static String getTitle(String id) {
        if (id.equals(yearlyId)) {
            return ExtApplication.getAppContext().getString(R.string.product_title_year);
        }
        if (id.equals(lifetimeId) || id.equals(lifetimeFullPriceId)) {
            return ExtApplication.getAppContext().getString(R.string.product_title_lifetime);
        }
        if (id.contains("week")) {
            return ExtApplication.getAppContext().getString(R.string.product_title_week);
        }
        return ExtApplication.getAppContext().getString(R.string.product_title_month);
    }
}
