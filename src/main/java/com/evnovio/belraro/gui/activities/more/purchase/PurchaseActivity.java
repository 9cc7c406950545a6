/*
 * Shows a BillingFragment in the activity_license layout, which is set before super.onCreate.
 */
package com.evnovio.belraro.gui.activities.more.purchase;

import app.base.ToolbarActivity;

import android.os.Bundle;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;

import app.billing2.BillingFragment;

public class PurchaseActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_license);
        super.onCreate(savedInstanceState);

        // getClass() is called here only for its null check: if appComponent is null, this throws
        // before the fragment is created.
        ExtApplication.instance.appComponent.getClass();
        replaceFragment(new BillingFragment(), false);
    }
}
