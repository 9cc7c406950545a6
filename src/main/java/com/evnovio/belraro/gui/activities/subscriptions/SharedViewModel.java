package com.evnovio.belraro.gui.activities.subscriptions;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.n;

import com.android.billingclient.api.i;

import java.util.List;

public final class SharedViewModel extends ViewModel {

    final n<List<i>> purchases = new n<>();
}
