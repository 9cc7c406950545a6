/*
 * Shows an AboutFragment in the activity_about layout, which is set before super.onCreate so the
 * base class onCreate runs with that layout in place.
 */
package com.evnovio.belraro.gui.activities.more.about;

import app.base.ToolbarActivity;

import android.os.Bundle;

import com.evnovio.belraro.R;

import app.about.AboutFragment;

public class AboutActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);

        replaceFragment(new AboutFragment(), false);
    }
}
