/*
 * Connects the app to the Play billing client and turns its callbacks into LiveData updates. A
 * purchase update either starts acknowledgement in a global coroutine or posts failure to
 * purchaseResults. Purchase queries hand their answer to a RecorderCallbacks object. Product
 * details come through a suspending call that waits for ProductDetailsListener to resume it.
 * billingClient must be assigned before any of these run. The products, the catalog and the
 * subscription state are static members of SubscriptionManager.
 */
package app.billing;

import android.support.v4.media.BillingLogger;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.evnovio.belraro.gui.extended.ExtApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlinx.coroutines.GlobalScope;

import checks.RuntimeHelpers;

import bindings.ViewBindings;

import continuations.Continuation2;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

import app.billing3.BillingClient;
import app.billing3.BillingResult;
import app.billing3.BillingResponseCode;
import app.billing3.ProductInfo;
import app.billing3.PurchasesUpdatedListener;

import auth.activation.SubscriptionService;

import livedata.SingleEventLiveData;

import app.recorder.RecorderCallbacks;

public final class BillingRepository2 implements PurchasesUpdatedListener {
	/**
	 * Not set in the constructor. Each use checks it first and throws the uninitialized-property
	 * error if it is still null.
	 */
	public BillingClient billingClient;
	public final SubscriptionManager subscriptionManager;
	public final BillingConstants subscriptions;
	public final SingleEventLiveData connectionState;
	public final SubscriptionService subscriptionService;
	public final MutableLiveData productsLiveData;
	public final SingleEventLiveData purchaseResults;

	public BillingRepository2() {
		this.subscriptionManager = ExtApplication.instance.appComponent;
		this.subscriptionManager.getClass();
		this.subscriptions = SubscriptionManager.source;
		this.subscriptionService = SubscriptionService.INSTANCE;
		this.productsLiveData = SubscriptionManager.products;
		this.purchaseResults = new SingleEventLiveData();
		this.connectionState = new SingleEventLiveData();
	}

	@Override
	public final void onPurchasesUpdated(BillingResult billingResult, List list) {
		RuntimeHelpers.checkNotNullParameter(billingResult, "billingResult");
		int responseCode = billingResult.responseCode;
		// For code -1, the client is restarted if it is not ready. For code 0 with a non-null
		// list, only the first purchase is acknowledged and the method returns early. Every other
		// path, including -1 and code 0 with a null list, ends by posting false to
		// purchaseResults.
		if (responseCode != -1) {
			if (responseCode == 0 && list != null) {
				Purchase purchase = (Purchase) list.get(0);
				GlobalScope globalScope = GlobalScope.INSTANCE;
				// Acknowledgement runs in GlobalScope, so it is not tied to the lifecycle of any
				// screen.
				RuntimeHelpers.launch(globalScope, null, new AcknowledgePurchase(this, purchase, null), 3);
				return;
			}
		} else {
			BillingClient billingClient = this.billingClient;
			if (billingClient == null) {
				RuntimeHelpers.throwUninitializedPropertyAccessException("billingClient");
				throw null;
			}
			if (!billingClient.isReady()) {
				BillingClient billingClient2 = this.billingClient;
				if (billingClient2 == null) {
					RuntimeHelpers.throwUninitializedPropertyAccessException("billingClient");
					throw null;
				}
				// Kind 0 makes the setup listener refresh the subscription once the connection
				// succeeds.
				billingClient2.startConnection(new BillingSetupListener(this, 0));
			}
		}
		purchaseResults.setValue(Boolean.FALSE);
	}

	/**
	 * The answer always reaches RecorderCallbacks.onPurchasesResponse. It comes directly, with a
	 * SERVICE_DISCONNECTED result, when the client is not ready; otherwise it comes later from the
	 * client's asynchronous query.
	 */
	public final void queryPurchases() {
		BillingClient billingClient = this.billingClient;
		if (billingClient == null) {
			RuntimeHelpers.throwUninitializedPropertyAccessException("billingClient");
			throw null;
		}
		RecorderCallbacks recorderCallbacks = new RecorderCallbacks(this);
		if (!billingClient.isReady()) {
			BillingLogger logger = billingClient.logger;
			BillingResult billingResult = BillingResponseCode.SERVICE_DISCONNECTED;
			logger.log(ViewBindings.createLogEntry(2, 9, billingResult));
			recorderCallbacks.onPurchasesResponse(billingResult, zzu.zzk());
		} else {
			if (TextUtils.isEmpty("subs")) {
				zzb.zzj("BillingClient", "Please provide a valid product type.");
				BillingLogger logger2 = billingClient.logger;
				BillingResult billingResult2 = BillingResponseCode.INVALID_PRODUCT_TYPE;
				logger2.log(ViewBindings.createLogEntry(50, 9, billingResult2));
				recorderCallbacks.onPurchasesResponse(billingResult2, zzu.zzk());
			} else {
				billingClient.queryPurchasesAsync("subs", recorderCallbacks);
			}
		}
	}

	/**
	 * Suspends until product details for the catalog's subscriptions arrive. First it checks the
	 * list: it must be non-empty, and apart from play_pass_subs all products must share one type.
	 * Then it either answers the listener at once with an error and an empty list, when the client
	 * is not ready or does not support product details, or starts the asynchronous query.
	 */
	public static final Object queryProductDetails(BillingRepository2 billingRepository2, Continuation2 continuation) {
		billingRepository2.getClass();
		SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
		billingRepository2.subscriptions.getClass();
		List<ProductInfo> list = BillingConstants.subscriptionProducts;
		if (list == null || list.isEmpty()) {
			throw new IllegalArgumentException("Product list cannot be empty.");
		}
		// Example: nine "subs" entries give a set of size 1 and pass; a single "inapp" entry among
		// them would make the size 2 and throw.
		HashSet hashSet = new HashSet();
		for (ProductInfo productInfo : list) {
			if (!"play_pass_subs".equals(productInfo.productType)) {
				hashSet.add(productInfo.productType);
			}
		}
		if (hashSet.size() > 1) {
			throw new IllegalArgumentException("All products should be of the same product type.");
		}
		BillingClient billingClient = billingRepository2.billingClient;
		if (billingClient == null) {
			RuntimeHelpers.throwUninitializedPropertyAccessException("billingClient");
			throw null;
		}
		ProductDetailsListener listener = new ProductDetailsListener(billingRepository2, safeContinuation);
		BillingResult billingResult;
		if (!billingClient.isReady()) {
			BillingLogger logger = billingClient.logger;
			billingResult = BillingResponseCode.SERVICE_DISCONNECTED;
			logger.log(ViewBindings.createLogEntry(2, 7, billingResult));
			// The listener is answered synchronously here, so getOrThrow below already finds the
			// result and the method returns Unit without suspending.
			listener.onProductDetailsResponse(billingResult, new ArrayList());
		} else if (!billingClient.productDetailsSupported) {
			zzb.zzj("BillingClient", "Querying product details is not supported.");
			BillingLogger logger = billingClient.logger;
			billingResult = BillingResponseCode.FEATURE_NOT_SUPPORTED;
			logger.log(ViewBindings.createLogEntry(20, 7, billingResult));
			listener.onProductDetailsResponse(billingResult, new ArrayList());
		} else {
			billingClient.queryProductDetailsAsync(list, listener);
		}
		Object result = safeContinuation.getOrThrow();
		return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
	}

	// Asks the store again for this user's purchases.
	public final void refresh() {
		queryPurchases();
	}

	public final void loadSubscription() {
		queryPurchases();
	}

	// Hands the stored subscription on again, so that its observers see it once the store has answered.
	public final void updateState() {
		SubscriptionManager.subscriptionState.postValue(SubscriptionManager.subscriptionState.getValue());
	}
}
