package app.billing;

import android.support.v4.media.BillingLogger;
import android.support.v4.media.TimeoutCallback;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.evnovio.belraro.gui.extended.ExtApplication;

import app.events.BuilderHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import interception.AudioRouting;

import kotlinx.coroutines.GlobalScope;

import checks.RuntimeHelpers;

import bindings.ViewBindings;

import continuations.Continuation2;
import continuations.SafeContinuation;

import kotlin.Unit;

import suspension.CoroutineSingleton;

import text.StringUtils;

import app.billing3.BillingClient;
import app.billing3.BillingResult;
import app.billing3.BillingResponseCode;
import app.billing3.BillingTask;
import app.billing3.ProductInfo;
import app.billing3.ProductInfoList;
import app.billing3.PurchasesUpdatedListener;

import auth.activation.SubscriptionService;

import app.livedata.SingleEventLiveData;

import app.recorder.RecorderCallbacks;

public final class BillingRepository2 implements PurchasesUpdatedListener {
	public BillingClient billingClient;
	public final SubscriptionManager config;
	public final BillingConstants subscriptions;
	public final SingleEventLiveData connectionState;
	public final SubscriptionService subscriptionService;
	public final MutableLiveData productsLiveData;
	public final SingleEventLiveData purchaseResults;

	public BillingRepository2() {
		this.config = ExtApplication.component.subscriptionManager;
		this.config.getClass();
		this.subscriptions = SubscriptionManager.source;
		this.subscriptionService = SubscriptionService.instance;
		this.productsLiveData = SubscriptionManager.pendingState;
		this.purchaseResults = new SingleEventLiveData();
		this.connectionState = new SingleEventLiveData();
	}

	@Override
	public final void onPurchasesUpdated(BillingResult billingResult, List list) {
		RuntimeHelpers.checkNotNullParameter(billingResult, "billingResult");
		int responseCode = billingResult.responseCode;
		if (responseCode != -1) {
			if (responseCode == 0 && list != null) {
				Purchase purchase = (Purchase) list.get(0);
				GlobalScope globalScope = GlobalScope.INSTANCE;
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
				billingClient2.startConnection(new BillingSetupListener(this, 0));
			}
		}
		purchaseResults.setValue(Boolean.FALSE);
	}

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
			} else if (billingClient.executeAsync(new BillingTask(billingClient, "subs", recorderCallbacks, 3), 30000L, new TimeoutCallback(billingClient, recorderCallbacks, 7), billingClient.getHandler()) == null) {
				BillingResult timeoutResult = billingClient.getTimeoutResult();
				billingClient.logger.log(ViewBindings.createLogEntry(25, 9, timeoutResult));
				recorderCallbacks.onPurchasesResponse(timeoutResult, zzu.zzk());
			}
		}
	}

	public static final Object queryProductDetails(BillingRepository2 billingRepository2, Continuation2 continuation) {
		billingRepository2.getClass();
		SafeContinuation safeContinuation = new SafeContinuation(AudioRouting.intercepted(continuation));
		BuilderHolder paramsBuilder = new BuilderHolder((StringUtils) null);
		billingRepository2.subscriptions.getClass();
		List<ProductInfo> list = BillingConstants.subscriptionProducts;
		if (list == null || list.isEmpty()) {
			throw new IllegalArgumentException("Product list cannot be empty.");
		}
		HashSet hashSet = new HashSet();
		for (ProductInfo productInfo : list) {
			if (!"play_pass_subs".equals(productInfo.productType)) {
				hashSet.add(productInfo.productType);
			}
		}
		if (hashSet.size() > 1) {
			throw new IllegalArgumentException("All products should be of the same product type.");
		}
		paramsBuilder.productList = zzu.zzj(list);
		ProductInfoList params = new ProductInfoList(paramsBuilder);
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
			listener.onProductDetailsResponse(billingResult, new ArrayList());
		} else if (!billingClient.productDetailsSupported) {
			zzb.zzj("BillingClient", "Querying product details is not supported.");
			BillingLogger logger = billingClient.logger;
			billingResult = BillingResponseCode.FEATURE_NOT_SUPPORTED;
			logger.log(ViewBindings.createLogEntry(20, 7, billingResult));
			listener.onProductDetailsResponse(billingResult, new ArrayList());
		} else if (billingClient.executeAsync(new BillingTask(billingClient, params, listener, 0), 30000L, new TimeoutCallback(billingClient, listener, 5), billingClient.getHandler()) == null) {
			billingResult = billingClient.getTimeoutResult();
			billingClient.logger.log(ViewBindings.createLogEntry(25, 7, billingResult));
			listener.onProductDetailsResponse(billingResult, new ArrayList());
		}
		Object result = safeContinuation.getOrThrow();
		return result == CoroutineSingleton.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
	}
}
