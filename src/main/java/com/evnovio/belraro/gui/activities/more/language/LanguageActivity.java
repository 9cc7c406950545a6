/*
 * Shows a LanguageFragment in the activity_language layout, which is set before super.onCreate so
 * the base class onCreate runs with that layout in place.
 */
package com.evnovio.belraro.gui.activities.more.language;

import app.base.ToolbarActivity;

import android.os.Bundle;

import com.evnovio.belraro.R;

import app.language.LanguageFragment;

public final class LanguageActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_language);
        super.onCreate(savedInstanceState);

        replaceFragment(new LanguageFragment(), false);
    }

}
