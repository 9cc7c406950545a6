/*
 * Shows the banner screen: it sets the banner layout, colours the status bar from a resource, puts
 * a new BannerFragment in place through replaceFragment, and ignores the back button so the user
 * cannot leave this way.
 */
package com.evnovio.belraro.gui.activities.banner.main;

import android.os.Bundle;
import android.view.Window;

import app.base.BaseActivity;
import app.dallalin.click.BannerFragment;

import com.evnovio.petralex.R;

public final class BannerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        Window w = getWindow();
        w.setStatusBarColor(getResources().getColor(R.color.colorStatusBar));
        replaceFragment(new BannerFragment(), false);
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
