// Stand-in for Play Billing's ProductDetails, under the name the app's code gives it: keeps what it is given.
package app.billing3;

import java.util.ArrayList;

public final class ProductDetails {
    public final String productId;
    public final String description;
    public final ArrayList offers;

    public ProductDetails(String productId, String description, ArrayList offers) {
        this.productId = productId;
        this.description = description;
        this.offers = offers;
    }
}
