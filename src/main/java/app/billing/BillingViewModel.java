/*
 * Backs the billing screen: on creation it takes product ids and shared product and subscription
 * holders from SubscriptionManager, wraps a new BillingRepository2, and starts a BillingClient
 * connection that onCleared later ends. Price lookups go through getProduct, which prefers the
 * cached product map and falls back to fixed default prices; the four named getters only pass
 * their constant id to it. launchBillingFlow calls refresh on the repository, then starts a
 * purchase only when the product's details carry offers. The selected index lives in a holder that
 * starts at 0 and is set through setSelectedIndex.
 */
package app.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import com.android.billingclient.api.Purchase;
import com.evnovio.belraro.gui.extended.ExtApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.billing3.BillingClient;
import app.billing3.ProductDetails;

import kotlinx.coroutines.flow.StateFlowKt;

import livedata.SingleEventLiveData;

import products.ProductCatalog;

import za.s0_2;

public final class BillingViewModel extends ViewModel {

    public final SubscriptionManager config = ExtApplication.instance.appComponent;

    public final BillingConstants productIds;
    public final BillingRepository2 repository;
    /**
     * Same object as repository, assigned in the constructor, so both names reach one repository
     * and one billing client.
     */
    public final BillingRepository2 dispatcher;
    public final boolean testMode;

    public final SingleEventLiveData purchasesFlow;
    public final SingleEventLiveData productsFlow;
    public final d0_2 premiumPrice;
    public final d0_2 defaultFilter;

    /**
     * Built with the boxed value 0 as its start; stateView points at this same object.
     */
    public final d0_2 stateLive;
    public final d0_2 stateView;

    public BillingViewModel() {
        config.getClass();
        productIds = SubscriptionManager.source;
        repository = new BillingRepository2();
        dispatcher = repository;
        testMode = SubscriptionManager.testMode;

        purchasesFlow = repository.purchaseResults;
        productsFlow = repository.connectionState;

        premiumPrice = SubscriptionManager.products;
        defaultFilter = SubscriptionManager.subscriptionState;

        Integer initialIndex = 0;
        Object initialValue = initialIndex;
        stateLive = new d0_2(initialIndex);
        stateView = stateLive;
        StateFlowKt.MutableStateFlow(initialValue);

        // Start billing connection automatically
        Context context = ExtApplication.getAppContext();
        // The client is stored on the repository before connecting, so that onCleared and
        // launchBillingFlow can reach it through repository.billingClient.
        if(context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            BillingClient billingClient = new BillingClient(context, repository);
            repository.billingClient = billingClient;
            billingClient.startConnection(new BillingSetupListener(repository, 1));
        }
    }

    /**
     * Ends the connection opened in the constructor; if the client is null, throw null raises a
     * NullPointerException and endConnection is never reached.
     */
    @Override
    public final void onCleared() {
        BillingClient billingClient = repository.billingClient;
        if(billingClient == null) {
            s0_2.P0("billingClient");
            throw null;
        }

        billingClient.endConnection();
    }

    /**
     * Returns the cached entry from SubscriptionManager.products when that map exists and holds
     * the id; otherwise it builds a new item each call, with a default price, a title from
     * ProductCatalog, an empty description and no ProductDetails.
     */
    public final ProductItem getProduct(String id) {
        ProductItem cached;
        Map productMap;

        s0_2.o(id, "id");

        config.getClass();
        productMap = (Map) SubscriptionManager.products.d();
        if (productMap != null) {
            cached = (ProductItem) productMap.get(id);
            if (cached != null) {
                return cached;
            }
        }

        BillingConstants billingConstants = productIds;
        String price;

        // Default prices used while no product details are cached
        billingConstants.getClass();
        // The weekly test is negated, so a weekly id skips the whole block and lands on 3.99 $;
        // every other id is tried in order, for example an uncached yearly id gives 59.99 $.
        priceSelection: {
            if (!s0_2.f(id, BillingConstants.weeklyId)) {
                if (s0_2.f(id, BillingConstants.subscriptionId) || s0_2.f(id, BillingConstants.subscriptionOfferId)) {
                    price = "12.49 $";
                    break priceSelection;
                }

                if (s0_2.f(id, BillingConstants.yearlyId)) {
                    price = "59.99 $";
                    break priceSelection;
                }

                if (s0_2.f(id, BillingConstants.testPurchasedId)) {
                    price = "00.00 $";
                    break priceSelection;
                }

                if (s0_2.f(id, BillingConstants.testCanceledId)) {
                    price = "00.00 $";
                    break priceSelection;
                }

                if (s0_2.f(id, BillingConstants.testUnavailableId)) {
                    price = "00.00 $";
                    break priceSelection;
                }

                if (s0_2.f(id, BillingConstants.lifetimeId)) {
                    price = "21.99 $";
                    break priceSelection;
                }

                if (s0_2.f(id, BillingConstants.lifetimeFullPriceId)) {
                    price = "39.99 $";
                    break priceSelection;
                }

                // Any id not matched above gets an empty price string, but still gets an item.
                price = "";
                break priceSelection;
            }

            price = "3.99 $";
        }

        billingConstants.getClass();
        String title = ProductCatalog.getTitle(id);
        ProductItem item = new ProductItem(id, price, title, "", null);
        return item;
    }

    /**
     * Each of these getters goes through getProduct, so cached store details win over the default
     * prices.
     */
    public final ProductItem getSubscriptionProduct() {
        productIds.getClass();
        return getProduct(BillingConstants.subscriptionId);
    }

    public final ProductItem getYearlyProduct() {
        productIds.getClass();
        return getProduct(BillingConstants.yearlyId);
    }

    public final ProductItem getLifetimeProduct() {
        productIds.getClass();
        return getProduct(BillingConstants.lifetimeId);
    }

    public final ProductItem getWeeklyProduct() {
        productIds.getClass();
        return getProduct(BillingConstants.weeklyId);
    }


    /**
     * Returns true once the purchase is handed to the billing client, not when the purchase
     * completes; it looks the id up in repository.productsLiveData, not in the map getProduct
     * reads, and returns false if that map, the entry or its offers are missing or empty.
     */
    public final boolean launchBillingFlow(FragmentActivity activity, String id) {
        s0_2.o(id, "id");

        BillingRepository2 repo = repository;
        repo.getClass();
        repo.refresh();

        Map productMap = (Map) repo.productsLiveData.getValue();
        ProductItem productItem;
        ProductDetails productDetails;
        if (productMap != null && (productItem = (ProductItem) productMap.get(id)) != null) {
            productDetails = productItem.productDetails;
        } else {
            productDetails = null;
        }

        Objects.toString(productDetails);

        repo.subscriptionManager.getClass();

        Purchase lastPurchase = SubscriptionManager.lastPurchase;
        Objects.toString(lastPurchase);

        boolean launched;
        // The purchase is made on the product's first offer, so a product without one is not launched
        if (productDetails != null && productDetails.offers != null && !productDetails.offers.isEmpty()) {
            BillingClient billingClient = repo.billingClient;
            if (billingClient == null) {
                s0_2.P0("billingClient");
                throw null;
            }
            // The activity and id go straight to the client; the looked-up ProductDetails only
            // decides whether to call it.
            billingClient.launchBillingFlow(activity, id);
            launched = true;
        } else {
            launched = false;
        }

        return launched;
    }

    /**
     * Boxes the index and passes it to stateLive with k, so readers of stateView see it too.
     */
    public final void setSelectedIndex(int index) {
        d0_2 liveData = stateLive;
        Integer value = Integer.valueOf(index);
        liveData.k(value);
    }
}
