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

import b3.x_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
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

import o3.o0_2;

import za.s0_2;

public final class BillingViewModel extends ViewModel {

    public final SubscriptionManager config = ExtApplication.instance.subscriptionManager;

    public final BillingConstants productIds;
    public final BillingRepository2 repository;
    public final se.j_2 dispatcher;
    public final boolean testMode;

    public final he.a_2 purchasesFlow;
    public final he.a_2 productsFlow;
    public final d0_2 premiumPrice;
    public final d0_2 defaultFilter;

    public final d0_2 stateLive;
    public final d0_2 stateView;

    public BillingViewModel() {
        config.getClass();
        productIds = SubscriptionManager.billingConstants;
        repository = new BillingRepository2();
        dispatcher = se.j_2.a;
        testMode = SubscriptionManager.testMode;

        purchasesFlow = repository.purchasesFlow;
        productsFlow = repository.productsFlow;

        premiumPrice = SubscriptionManager.products;
        defaultFilter = SubscriptionManager.defaultFilter;

        Integer initialIndex = 0;
        Object initialValue = initialIndex;
        stateLive = new d0_2(initialIndex);
        stateView = stateLive;
        new bg.s_2(initialValue == null ? o0_2.c : initialValue);

        // Start billing connection automatically
        Context context = ExtApplication.getAppContext();
        if(context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            b3.a_2 billingClient = new b3.a_2(context, repository);
            repository.billingClient = billingClient;
            billingClient.b(new BillingStateListener(repository, 1));
        }
    }

    @Override
    public final void onCleared() {
        b3.a_2 billingClient = repository.billingClient;
        if(billingClient == null) {
            s0_2.P0("billingClient");
            throw null;
        }

        billingClient.f.t(r7.a_2.A0(12));

        try {
            billingClient.d.u();
            if (billingClient.h != null) {
                b3.r_2 connection = billingClient.h;
                synchronized(connection.a) {
                    connection.c = null;
                    connection.b = true;
                }
            }

            if (billingClient.h != null && billingClient.g != null) {
                zzb.zzi("BillingClient", "Unbinding from service.");
                billingClient.e.unbindService(billingClient.h);
                billingClient.h = null;
            }

            billingClient.g = null;
            ExecutorService executor = billingClient.t;
            if (executor != null) {
                executor.shutdownNow();
                billingClient.t = null;
            }
        } catch (Exception e) {
            zzb.zzk("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            billingClient.a = 3;
        }
    }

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

                price = "";
                break priceSelection;
            }

            price = "3.99 $";
        }

        billingConstants.getClass();
        String title = v3.w_2.x(id);
        ProductItem item = new ProductItem(id, price, title, "", null);
        return item;
    }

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


    public final boolean launchBillingFlow(FragmentActivity activity, String id) {
        s0_2.o(id, "id");

        BillingRepository2 repo = repository;
        repo.getClass();
        repo.refresh();

        Map productMap = (Map) repo.products.d();
        ProductItem productItem;
        b3.l_2 productDetails;
        if (productMap != null && (productItem = (ProductItem) productMap.get(id)) != null) {
            productDetails = productItem.productDetails;
        } else {
            productDetails = null;
        }

        Objects.toString(productDetails);

        repo.subscriptionManager.getClass();

        Purchase lastPurchase = SubscriptionManager.lastPurchase;
        Objects.toString(lastPurchase);

        ArrayList offerDetailsList;
        b3.k_2 firstOffer;
        String offerToken;
        if (productDetails != null && (offerDetailsList = productDetails.i) != null
                && (firstOffer = (b3.k_2) ef.n_2.F0(offerDetailsList)) != null) {
            offerToken = firstOffer.a;
        } else {
            offerToken = null;
        }

        boolean launched;
        if (productDetails != null && offerToken != null) {
            android.support.v4.media.k_2 paramsBuilder = new android.support.v4.media.k_2();
            paramsBuilder.b = productDetails;
            if (productDetails.a() != null) {
                productDetails.a().getClass();
                paramsBuilder.c = productDetails.a().a;
            }
            paramsBuilder.c = offerToken;
            zzm.zzc((b3.l_2) paramsBuilder.b, "ProductDetails is required for constructing ProductDetailsParams.");
            zzm.zzc((String) paramsBuilder.c, "offerToken is required for constructing ProductDetailsParams.");
            List productParams = r7.a_2.O(new b3.d_2(paramsBuilder));

            // Replace the previous purchase when one exists
            c.g_2 replacement;
            if (lastPurchase != null) {
                b3.e_2 replacementBuilder = new b3.e_2(0);
                replacementBuilder.d = lastPurchase.b();
                replacementBuilder.b = 5;
                replacement = replacementBuilder.a();
            } else {
                replacement = null;
            }

            b3.e_2 updateBuilder = new b3.e_2(0);
            updateBuilder.c = true;
            if (replacement != null) {
                updateBuilder = new b3.e_2(0);
                updateBuilder.d = (String) replacement.c;
                updateBuilder.a = replacement.a;
                updateBuilder.b = replacement.b;
                updateBuilder.e = (String) replacement.d;
            }

            ArrayList paramsList = new ArrayList<>(productParams);
            boolean hasProducts = !paramsList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            b3.d_2 firstParams = (b3.d_2) paramsList.get(0);
            for (int index = 0; index < paramsList.size(); index++) {
                b3.d_2 params = (b3.d_2) paramsList.get(index);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (index != 0) {
                    b3.l_2 details = params.a;
                    if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            String packageName = firstParams.a.b.optString("packageName");
            for (b3.d_2 params : (ArrayList<b3.d_2>) paramsList) {
                if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                        && !packageName.equals(params.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }

            b3.f_2 flowParams = new b3.f_2(0);
            flowParams.a = hasProducts && !((b3.d_2) paramsList.get(0)).a.b.optString("packageName").isEmpty();
            flowParams.c = null;
            flowParams.d = null;
            flowParams.e = updateBuilder.a();
            flowParams.g = new ArrayList<>();
            flowParams.b = false;
            flowParams.f = zzu.zzj(paramsList);

            b3.a_2 billingClient = repo.billingClient;
            if (billingClient == null) {
                s0_2.P0("billingClient");
                throw null;
            }

            launch: {
                android.support.v4.media.k_2 billingLogger;
                b3.g_2 billingResult;
                zzfb logEvent;
                if (!billingClient.a()) {
                    billingLogger = billingClient.f;
                    billingResult = b3.s_2.j;
                    logEvent = r7.a_2.z0(2, 2, billingResult);
                } else {
                    ArrayList skuList = new ArrayList<>();
                    skuList.addAll(flowParams.g);
                    List productParamsList = (zzu) flowParams.f;
                    a4.k_2.t(zzz.zza(skuList, null));
                    b3.d_2 leadParams = (b3.d_2) zzz.zza(productParamsList, null);
                    b3.l_2 leadProduct = leadParams.a;
                    String productId = leadProduct.c;
                    String productType = leadProduct.d;
                    if (productType.equals("subs") && !billingClient.i) {
                        zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                        billingLogger = billingClient.f;
                        billingResult = b3.s_2.l;
                        logEvent = r7.a_2.z0(9, 2, billingResult);
                    } else {
                        c.g_2 updateParams;
                        int hasExtraParams;
                        if (flowParams.c == null && flowParams.d == null
                                && (String) (updateParams = (c.g_2) flowParams.e).d == null && updateParams.a == 0
                                && updateParams.b == 0 && !flowParams.a && !flowParams.b) {
                            hasExtraParams = 0;
                        } else {
                            hasExtraParams = 1;
                        }
                        int reason;
                        if (hasExtraParams != 0 && !billingClient.k) {
                            zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                            billingLogger = billingClient.f;
                            billingResult = b3.s_2.f;
                            reason = 18;
                            logEvent = r7.a_2.z0(reason, 2, billingResult);
                        } else if (skuList.size() > 1 && !billingClient.o) {
                            zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                            billingLogger = billingClient.f;
                            billingResult = b3.s_2.m;
                            reason = 19;
                            logEvent = r7.a_2.z0(reason, 2, billingResult);
                        } else if (productParamsList.isEmpty() || billingClient.p) {
                            int failureReason;
                            failure: {
                                Callable callable;
                                if (billingClient.k) {
                                    boolean enablePendingPurchases = billingClient.l;
                                    boolean enableAlternativeBilling = billingClient.s;
                                    Bundle bundle = new Bundle();
                                    String skuType = productType;
                                    bundle.putString("playBillingLibraryVersion", billingClient.b);
                                    Object updateParamsObject = flowParams.e;
                                    int prorationMode;
                                    if (((c.g_2) updateParamsObject).b != 0) {
                                        prorationMode = ((c.g_2) updateParamsObject).b;
                                        bundle.putInt("prorationMode", prorationMode);
                                    } else if (((c.g_2) updateParamsObject).a != 0) {
                                        prorationMode = ((c.g_2) updateParamsObject).a;
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("accountId", flowParams.c);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.d);
                                    }
                                    if (flowParams.b) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty((String) ((c.g_2) flowParams.e).c)) {
                                        bundle.putString("oldSkuPurchaseToken", (String) ((c.g_2) flowParams.e).c);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String) ((c.g_2) flowParams.e).d)) {
                                        bundle.putString("originalExternalTransactionId", (String) ((c.g_2) flowParams.e).d);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (enablePendingPurchases) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (enableAlternativeBilling) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    b3.f_2 launchParams;
                                    String skuId;
                                    b3.d_2 mainParams;
                                    if (!skuList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator iterator = skuList.iterator();
                                        if (iterator.hasNext()) {
                                            a4.k_2.t(iterator.next());
                                            throw null;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skuList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                            int size = skuList.size();
                                            launchParams = flowParams;
                                            if (1 < size) {
                                                a4.k_2.t(skuList.get(1));
                                                throw null;
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        } else {
                                            launchParams = flowParams;
                                        }
                                        skuId = productId;
                                        mainParams = leadParams;
                                    } else {
                                        launchParams = flowParams;
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        skuId = productId;
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        int index = 0;
                                        while (index < productParamsList.size()) {
                                            b3.d_2 params = (b3.d_2) productParamsList.get(index);
                                            b3.l_2 details = params.a;
                                            b3.d_2 savedParams = leadParams;
                                            if (!details.g.isEmpty()) {
                                                skuDetailsTokens.add(details.g);
                                            }
                                            offerTokens.add(params.b);
                                            String serializedDocId = details.h;
                                            if (!TextUtils.isEmpty(serializedDocId)) {
                                                serializedDocIds.add(serializedDocId);
                                            }
                                            if (index > 0) {
                                                additionalSkus.add(((b3.d_2) productParamsList.get(index)).a.c);
                                                additionalSkuTypes.add(((b3.d_2) productParamsList.get(index)).a.d);
                                            }
                                            index++;
                                            leadParams = savedParams;
                                        }
                                        mainParams = leadParams;
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                        billingLogger = billingClient.f;
                                        b3.g_2 unsupportedResult = b3.s_2.n;
                                        failureReason = 21;
                                        billingResult = unsupportedResult;
                                        break failure;
                                    }
                                    b3.l_2 mainDetails = mainParams.a;
                                    int hasPackageName;
                                    if (!TextUtils.isEmpty(mainDetails.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", mainDetails.b.optString("packageName"));
                                        hasPackageName = 1;
                                    } else {
                                        hasPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    Intent activityIntent = activity.getIntent();
                                    if (activityIntent == null) {
                                        zzb.zzj("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    int apiVersion = billingClient.p && !productParamsList.isEmpty() ? 17
                                            : billingClient.n && hasPackageName != 0 ? 15 : billingClient.l ? 9 : 6;
                                    callable = new x_2(billingClient, apiVersion, skuId, skuType, launchParams, bundle);
                                } else {
                                    callable = new b3.w_2(billingClient, productId, productType, 2);
                                }
                                Future future = billingClient.f(callable, 5000L, null, billingClient.c);
                                try {
                                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                    String debugMessage = zzb.zzf(buyIntentBundle, "BillingClient");
                                    if (responseCode != 0) {
                                        zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        b3.g_2 errorResult = new b3.g_2();
                                        errorResult.a = responseCode;
                                        errorResult.b = debugMessage;
                                        billingClient.f.s(r7.a_2.z0(3, 2, errorResult));
                                        if (Thread.interrupted()) {
                                            break launch;
                                        }
                                        android.support.v4.media.g_2 notifyListener =
                                                new android.support.v4.media.g_2(billingClient, errorResult, 9);
                                        billingClient.c.post(notifyListener);
                                        break launch;
                                    }
                                    Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(proxyIntent);
                                } catch (TimeoutException | CancellationException e) {
                                    zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                            e);
                                    billingLogger = billingClient.f;
                                    b3.g_2 timeoutResult = b3.s_2.k;
                                    failureReason = 4;
                                    billingResult = timeoutResult;
                                    break failure;
                                } catch (Exception e) {
                                    zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect",
                                            e);
                                    billingLogger = billingClient.f;
                                    billingResult = b3.s_2.j;
                                    failureReason = 5;
                                    break failure;
                                }
                                b3.g_2 okResult = b3.s_2.a;
                                break launch;
                            }
                            logEvent = r7.a_2.z0(failureReason, 2, billingResult);
                        } else {
                            zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            billingLogger = billingClient.f;
                            billingResult = b3.s_2.o;
                            reason = 20;
                            logEvent = r7.a_2.z0(reason, 2, billingResult);
                        }
                    }
                }
                billingLogger.s(logEvent);
                if (!Thread.interrupted()) {
                    android.support.v4.media.g_2 notifyListener =
                            new android.support.v4.media.g_2(billingClient, billingResult, 9);
                    billingClient.c.post(notifyListener);
                }
            }
            launched = true;
        } else {
            launched = false;
        }

        return launched;
    }

    public final void setSelectedIndex(int index) {
        d0_2 liveData = stateLive;
        Integer value = Integer.valueOf(index);
        liveData.k(value);
    }
}
