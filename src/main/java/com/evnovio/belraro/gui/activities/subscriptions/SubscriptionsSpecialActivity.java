/*
 * Hosts OnboardingFragment3 in the single fragment holder under a splash-colored status bar,
 * passing on whether the launching intent set fromSplash.
 */
package com.evnovio.belraro.gui.activities.subscriptions;

import android.os.Bundle;

import app.base.BaseActivity;
import app.billing.ui.OnboardingFragment3;

import com.evnovio.belraro.R;

public final class SubscriptionsSpecialActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_single_fragment_holder);
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.splashColor));
        // A missing extra reads as false, so a plain launch is treated as not coming from the
        // splash screen.
        boolean fromSplash = getIntent().getBooleanExtra("fromSplash", false);
        replaceFragment(OnboardingFragment3.getInstance(fromSplash), false);
    }
}
