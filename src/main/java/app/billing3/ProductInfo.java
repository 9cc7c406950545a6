/*
 * Holds a product's id, type and purchase token in final fields, taken once from a
 * ProductInfoBuilder when constructed.
 */
package app.billing3;

public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final String purchaseToken;

    public ProductInfo(ProductInfoBuilder productInfoBuilder) {
        this.productId = productInfoBuilder.productId;
        this.productType = productInfoBuilder.productType;
        this.purchaseToken = productInfoBuilder.purchaseToken;
    }

    public final String getPurchaseToken() {
        return this.purchaseToken;
    }
}
