// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails, under the name the app's code gives it.
package app.billing3;

import pricing.PricingInfo;

public final class ProductOffer {
    public final PricingInfo pricingInfo;

    public ProductOffer(PricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
    }
}
