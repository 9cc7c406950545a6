/*
 * Shows a PromoPagerFragment on a BaseActivity. Unlike the toolbar screens, it calls
 * super.onCreate before setContentView with activity_promo_post.
 */
package com.evnovio.belraro.gui.activities.promo;

import app.base.BaseActivity;

import android.os.Bundle;

import com.evnovio.belraro.R;

import promo2.PromoPagerFragment;

public final class PromoPostActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promo_post);
        replaceFragment(new PromoPagerFragment(), false);
    }
}
