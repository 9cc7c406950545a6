// Stand-in for Play Billing's ProductDetailsResponseListener, with the method the app's listener declares.
package app.billing3;

import java.util.ArrayList;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetails);
}
