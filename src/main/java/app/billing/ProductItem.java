/*
 * Immutable product entry holding id, display price, title, description and optional store
 * ProductDetails; the constructor passes id to s0_2.o before storing it.
 */
package app.billing;

import app.billing3.ProductDetails;

import za.s0_2;

public final class ProductItem {
    public final String id;
    public final String price;
    public final String title;
    public final String description;
    /**
     * Null for items built from default prices in BillingViewModel.getProduct.
     */
    public final ProductDetails productDetails;

    public ProductItem(String id, String price, String title, String description, ProductDetails productDetails) {
        s0_2.o(id, "id");
        this.id = id;
        this.price = price;
        this.title = title;
        this.description = description;
        this.productDetails = productDetails;
    }

}
