/*
 * Holds one observable list of billing purchases that code in this package can set and watch; it
 * has no value until something sets it.
 */
package com.evnovio.belraro.gui.activities.subscriptions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class SharedViewModel extends ViewModel {

    final MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
}
