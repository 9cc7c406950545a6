/*
 * Sets activity_recorder before super.onCreate, clears AppUtils.isInitialized, sets formula type 4
 * on AppSettings and then shows a RecorderFragment.
 */
package com.evnovio.belraro.gui.activities.recorder;

import app.base.ToolbarActivity;

import android.os.Bundle;

import com.evnovio.belraro.R;

import settings.AppSettings;

import app.recorder.RecorderFragment;
import recorder.RecorderHost;
import recorder.RecorderNavigator;

import app.icons.AppUtils;

public final class RecorderActivity extends ToolbarActivity
        implements RecorderHost,RecorderNavigator {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder);

        super.onCreate(savedInstanceState);

        // After this check, isInitialized is always false.
        if (AppUtils.isInitialized)
            AppUtils.isInitialized = false;

        // This is set before the fragment is added.
        AppSettings.INSTANCE.setFormulaType(4);

        // fragment
        replaceFragment(new RecorderFragment(), false);
    }
}
