/*
 * Receives product details from the billing client and publishes them on the repository's
 * productsLiveData as a map from product id to ProductItem. It then resumes the coroutine
 * suspended in queryProductDetails. A product's price is the formatted price of the first pricing
 * phase with an amount above zero, taken from its first offer. If any step of that lookup is
 * missing, the price is empty. A failed or empty response posts an empty map, so each response
 * posts exactly one value.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.billing3.ProductDetails;
import app.billing3.ProductOffer;
import app.billing3.PricingPhase;
import app.billing3.BillingResult;
import app.billing3.ProductDetailsResponseListener;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import pricing.PricingInfo;

import kotlin.Unit;

import checks.RuntimeHelpers;

import products.ProductCatalog;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final BillingRepository2 repository;
    /**
     * Resumed once per response, always with Unit.
     */
    public final Continuation continuation;

    public ProductDetailsListener(BillingRepository2 repository, SafeContinuation safeContinuation) {
        super();
        this.repository = repository;
        this.continuation = safeContinuation;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, ArrayList list) {
        RuntimeHelpers.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        Unit unit = Unit.INSTANCE;
        Object value = MapsKt.emptyMap();
        BillingRepository2 billingRepository2 = repository;
        MutableLiveData liveData;
        // Both checks are needed; code 0 with no products is handled like a failure and publishes
        // the empty map.
        if (responseCode == 0 && !list.isEmpty()) {
            liveData = billingRepository2.productsLiveData;
            HashMap map = new HashMap();
            value = map;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ProductDetails details = (ProductDetails) iterator.next();
                String price;
                // Only the first offer is read; any other offers of the same product do not affect
                // the price.
                ArrayList offers = details.offers;
                if (offers != null) {
                    ProductOffer offer = (ProductOffer) CollectionsKt.firstOrNull(offers);
                    if (offer != null) {
                        PricingInfo info = offer.pricingInfo;
                        if (info != null) {
                            List phases = info.phases;
                            if (phases != null) {
                                // price of the first pricing phase that is not free
                                Iterator phaseIterator = ((Iterable) phases).iterator();
                                Object phase;
                                do {
                                    if (!phaseIterator.hasNext()) {
                                        phase = null;
                                        break;
                                    }
                                    phase = phaseIterator.next();
                                } while (((PricingPhase) phase).priceAmountMicros <= 0L);
                                // Example: phases priced 0 and then 4,990,000 micros pick the
                                // second phase's formatted price. If every phase is 0 or below,
                                // the loop ends with null and the price is empty.
                                PricingPhase paidPhase = (PricingPhase) phase;
                                if (paidPhase == null || (price = paidPhase.formattedPrice) == null) {
                                    price = "";
                                }
                            } else {
                                price = "";
                            }
                        } else {
                            price = "";
                        }
                    } else {
                        price = "";
                    }
                } else {
                    price = "";
                }
                String id = details.productId;
                RuntimeHelpers.checkNotNullExpressionValue(id, "details.productId");
                billingRepository2.subscriptions.getClass();
                // The title comes from the local catalog by id; the description comes from the
                // store response.
                String title = ProductCatalog.getTitle(id);
                String description = details.description;
                RuntimeHelpers.checkNotNullExpressionValue(description, "details.description");
                // Keyed by id, so a repeated product id in the list replaces the earlier entry.
                map.put(id, new ProductItem(id, price, title, description, details));
            }
            map.size();
        } else {
            liveData = billingRepository2.productsLiveData;
        }

        // postValue hands the value to the main thread, so this callback may run on any thread.
        liveData.postValue(value);
        continuation.resumeWith(unit);
    }
}
