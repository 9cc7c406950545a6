// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder, under the name the app's code gives it.
package app.billing3;

public final class ProductInfoBuilder {
    public String productId;
    public String productType;
    public String purchaseToken;

    public final ProductInfo build() {
        if (productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (productType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new ProductInfo(this);
    }
}
