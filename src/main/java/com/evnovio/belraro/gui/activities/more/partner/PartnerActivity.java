/*
 * Shows a SubscriptionFragment in the activity_partner layout, which is set before super.onCreate
 * so the base class onCreate runs with that layout in place.
 */
package com.evnovio.belraro.gui.activities.more.partner;

import app.base.ToolbarActivity;

import android.os.Bundle;

import com.evnovio.belraro.R;

import app.subscription.SubscriptionFragment;

public class PartnerActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_partner);
        super.onCreate(savedInstanceState);

        replaceFragment(new SubscriptionFragment(), false);
    }
}
