/*
 * Wraps the product list taken from a BuilderHolder and reads the purchase token of its first
 * entry, which must exist and be a ProductInfo.
 */
package app.billing3;

import com.google.android.gms.internal.play_billing.zzu;

import app.events.BuilderHolder;

public final class ProductInfoList {

    public final zzu products;

    public ProductInfoList(BuilderHolder builderHolder) {
        this.products = (zzu) builderHolder.products;
    }

    public final String getFirstPurchaseToken() {
        return ((ProductInfo) this.products.get(0)).getPurchaseToken();
    }
}
