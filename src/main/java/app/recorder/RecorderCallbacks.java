/*
 * Bundles three unrelated callbacks around one untyped owner. The first is a billing purchases
 * response that mirrors VIP subscription ownership into stored booleans. The second is a query of
 * SplashActivity's active flag, and the third is a sample sink that forwards audio samples to a
 * DallaLinFragment's noise view. Each method casts owner to its own type, so an instance works
 * only for the method that matches the object it was built with; any other call ends in
 * ClassCastException.
 */
package app.recorder;

import com.android.billingclient.api.Purchase;
import com.evnovio.belraro.gui.activities.splash.SplashActivity;
import com.evnovio.belraro.gui.customView.NoiseLevelView;
import com.evnovio.belraro.gui.extended.ExtApplication;

import app.billing.BillingConstants;
import app.billing.BillingRepository2;
import app.billing.SubscriptionManager;
import app.billing3.BillingResult;
import app.billing3.PurchasesResponseListener;
import audio.tone.SampleSink;
import hearing.test.DallaLinFragment;
import za.s0_2;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecorderCallbacks implements PurchasesResponseListener, SampleSink {
    public final Object owner;

    @Override
    public final void onPurchasesResponse(BillingResult billingResult, List list) {
        BillingRepository2 billingRepository2 = (BillingRepository2) owner;
        s0_2.o(billingRepository2, "this$0");
        s0_2.o(billingResult, "result");
        s0_2.o(list, "purchases");
        // A non-zero response code or an empty purchase list leaves the stored flags untouched.
        if (billingResult.responseCode != 0 || ((Collection) list).isEmpty()) {
            return;
        }
        // All three VIP IDs start as false, so a product that is missing from the purchases ends
        // up stored as false.
        Pair[] skuEntries = new Pair[3];
        String str = BillingConstants.VIP_MONTH_PRODUCT_ID;
        Boolean bool = Boolean.FALSE;
        skuEntries[0] = new Pair(str, bool);
        skuEntries[1] = new Pair(BillingConstants.VIP_YEAR_PRODUCT_ID, bool);
        skuEntries[2] = new Pair(BillingConstants.VIP_QUARTER_PRODUCT_ID, bool);
        HashMap hashMap = new HashMap(MapsKt.mapCapacity(3));
        MapsKt.putAll(hashMap, skuEntries);
        for (Purchase purchase : (List<Purchase>) list) {
            // Only the first entry of purchase.a() is checked, and a purchase whose a() is empty
            // is skipped.
            if (!purchase.a().isEmpty()) {
                String str2 = (String) purchase.a().get(0);
                if (hashMap.containsKey(str2)) {
                    s0_2.n(str2, "sku");
                    hashMap.put(str2, Boolean.TRUE);
                } else {
                    billingRepository2.subscriptionManager.getClass();
                    // A purchase outside the VIP set is kept as the static lastPurchase; if there
                    // are several, the last one in list order wins.
                    SubscriptionManager.lastPurchase = purchase;
                }
            }
        }
        // For example, if the purchases' first IDs are the yearly VIP ID and some other ID, the
        // loop stores year as true and month and quarter as false, and keeps the other purchase as
        // lastPurchase. The map holds only the three VIP keys, so the unknown-ID exception cannot
        // fire from this loop.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            SubscriptionManager subscriptionManager = billingRepository2.subscriptionManager;
            String str3 = (String) entry.getKey();
            boolean booleanValue = ((Boolean) entry.getValue()).booleanValue();
            subscriptionManager.getClass();
            s0_2.o(str3, "skuId");
            if (s0_2.f(str3, BillingConstants.VIP_QUARTER_PRODUCT_ID) || s0_2.f(str3, BillingConstants.VIP_MONTH_PRODUCT_ID) || s0_2.f(str3, BillingConstants.VIP_YEAR_PRODUCT_ID)) {
                sg.r_2.s(ExtApplication.getAppContext()).edit().putBoolean(str3, booleanValue).apply();
            } else {
                throw new IllegalArgumentException("subscriptionOptionSave -> unknown skuID ");
            }
        }
        list.toString();
    }

    public final boolean b() {
        SplashActivity splashActivity = (SplashActivity) owner;
        int i = SplashActivity.initialCount;
        s0_2.o(splashActivity, "this$0");
        return splashActivity.active;
    }

    @Override
    public final void write(short[] sArr) {
        // Samples are dropped while the fragment has no noise view.
        NoiseLevelView noiseLevelView = ((DallaLinFragment) owner).noiseLevelView;
        if (noiseLevelView != null) {
            noiseLevelView.setData(sArr);
        }
    }

    public RecorderCallbacks(Object obj) {
        this.owner = obj;
    }
}
