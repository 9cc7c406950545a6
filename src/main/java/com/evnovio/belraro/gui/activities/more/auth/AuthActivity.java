/*
 * Shows an AccountFragment in the activity_auth layout, which is set before super.onCreate. The
 * status bar is then tinted with authSystemStatus before the fragment is placed.
 */
package com.evnovio.belraro.gui.activities.more.auth;

import app.base.ToolbarActivity;

import android.os.Bundle;

import com.evnovio.belraro.R;

import app.account.AccountFragment;

public final class AuthActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth);
        super.onCreate(savedInstanceState);

        // set color
        getWindow().setStatusBarColor(getResources().getColor(R.color.authSystemStatus));

        replaceFragment(new AccountFragment(), false);
    }
}
