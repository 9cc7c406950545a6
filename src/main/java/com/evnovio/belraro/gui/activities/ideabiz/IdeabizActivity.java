/*
 * Opens the Ideabiz screen and chooses its fragment from BillingRepository's subscribed value.
 * TRUE and null both show IdeabizActiveFragment and FALSE shows IdeabizSubscribeFragment. Any
 * other outcome of the checks returns without placing a fragment.
 */
package com.evnovio.belraro.gui.activities.ideabiz;

import android.os.Bundle;

import app.base.BaseActivity;
import app.base.PermissionFragment;

import app.billing.BillingRepository;

import com.evnovio.belraro.R;

import ideabizfragments.IdeabizActiveFragment;
import ideabizfragments.IdeabizSubscribeFragment;

import za.s0_2;

public final class IdeabizActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Unlike the toolbar activities here, the layout is set after super.onCreate.
        setContentView(R.layout.activity_ideabiz);
        getWindow().setStatusBarColor(getResources().getColor(R.color.deep_green));
        PermissionFragment ideabizActiveFragment;
        BillingRepository billingRepository = BillingRepository.INSTANCE;
        // The value is read once, at creation. Later changes to it do not swap the fragment while
        // this activity is open.
        Boolean subscribed = (Boolean) BillingRepository.subscribed.getValue();
        if (s0_2.f(subscribed, Boolean.TRUE)) {
            ideabizActiveFragment = new IdeabizActiveFragment();
        } else if (s0_2.f(subscribed, Boolean.FALSE)) {
            ideabizActiveFragment = new IdeabizSubscribeFragment();
        } else if (subscribed == null) {
            ideabizActiveFragment = new IdeabizActiveFragment();
        } else {
            // Reaching this return leaves the layout without any fragment placed.
            return;
        }
        replaceFragment(ideabizActiveFragment, false);
    }
}
