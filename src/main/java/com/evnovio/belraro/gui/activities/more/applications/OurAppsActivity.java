/*
 * Shows a PromoFragment in the activity_our_apps layout, which is set before super.onCreate so the
 * base class onCreate already has that layout in place.
 */
package com.evnovio.belraro.gui.activities.more.applications;

import app.base.ToolbarActivity;

import android.os.Bundle;

import com.evnovio.belraro.R;

import promo.PromoFragment;

public final class OurAppsActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_our_apps);
        super.onCreate(savedInstanceState);

        replaceFragment(new PromoFragment(), false);

    }
}
