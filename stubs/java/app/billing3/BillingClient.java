// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing) under the app's name for it, answering unpaid; only a test may subclass it to be paid.
package app.billing3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.BillingLogger;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import pricing.PricingInfo;

public class BillingClient {
    /** The store's catalog: each product id it sells, with the price of its offer. No store is set up here, so it is empty (a test may fill it). */
    public static final Map<String, PricingPhase> catalog = new HashMap<>();
    public final BillingLogger logger = new BillingLogger();
    public boolean productDetailsSupported = true;
    public final Context context;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private boolean connected;

    public BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public final boolean isReady() {
        return connected;
    }

    public final void endConnection() {
        connected = false;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public final void startConnection(BillingSetupCallback callback) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "BillingClient");
                thread.setDaemon(true);
                return thread;
            });
        }
        connected = true;
        handler.post(() -> callback.onBillingSetupFinished(BillingResponseCode.OK));
    }

    public final Handler getHandler() {
        return handler;
    }

    public final BillingResult getTimeoutResult() {
        return connected ? BillingResponseCode.SERVICE_TIMEOUT : BillingResponseCode.SERVICE_DISCONNECTED;
    }

    /** Runs the task off the main thread; if it has not finished within the timeout, cancels it and runs onTimeout. */
    public final Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler callbackHandler) {
        if (executor == null) {
            return null;
        }
        Future future = executor.submit(task);
        callbackHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** The purchases the store holds for this user: none, as nothing can be bought here. */
    protected List<Purchase> queryPurchases(String productType) {
        return new ArrayList<>();
    }

    public final void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        if (!connected) {
            listener.onPurchasesResponse(BillingResponseCode.SERVICE_DISCONNECTED, new ArrayList());
            return;
        }
        executeAsync(() -> {
            List<Purchase> purchases = queryPurchases(productType);
            handler.post(() -> listener.onPurchasesResponse(BillingResponseCode.OK, purchases));
            return null;
        }, 30000L, () -> listener.onPurchasesResponse(getTimeoutResult(), new ArrayList()), handler);
    }

    public final void queryProductDetailsAsync(List<ProductInfo> products, ProductDetailsResponseListener listener) {
        if (!connected) {
            listener.onProductDetailsResponse(BillingResponseCode.SERVICE_DISCONNECTED, new ArrayList());
            return;
        }
        executeAsync(() -> {
            ArrayList<ProductDetails> details = new ArrayList<>();
            for (ProductInfo product : products) {
                PricingPhase price = catalog.get(product.productId);
                if (price != null) {
                    ArrayList<PricingPhase> phases = new ArrayList<>();
                    phases.add(price);
                    ArrayList<ProductOffer> offers = new ArrayList<>();
                    offers.add(new ProductOffer(new PricingInfo(phases)));
                    details.add(new ProductDetails(product.productId, "", offers));
                }
            }
            handler.post(() -> listener.onProductDetailsResponse(BillingResponseCode.OK, details));
            return null;
        }, 30000L, () -> listener.onProductDetailsResponse(getTimeoutResult(), new ArrayList()), handler);
    }

    /** Opens the store's purchase flow; with no store here the flow is cancelled and nothing is bought. */
    public BillingResult launchBillingFlow(Activity activity, String productId) {
        if (!connected) {
            return BillingResponseCode.SERVICE_DISCONNECTED;
        }
        handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponseCode.USER_CANCELED, null));
        return BillingResponseCode.OK;
    }

    /** Acknowledges a purchase that the store holds; any other token is not owned. */
    public final void acknowledgePurchase(AcknowledgePurchaseParams params, BillingResultListener listener) {
        if (!connected) {
            listener.onBillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
            return;
        }
        executeAsync(() -> {
            BillingResult result = BillingResponseCode.ITEM_NOT_OWNED;
            for (Purchase purchase : queryPurchases("subs")) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    result = BillingResponseCode.OK;
                }
            }
            BillingResult answer = result;
            handler.post(() -> listener.onBillingResult(answer));
            return null;
        }, 30000L, () -> listener.onBillingResult(getTimeoutResult()), handler);
    }
}
