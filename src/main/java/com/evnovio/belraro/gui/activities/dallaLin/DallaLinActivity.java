/*
 * Runs the with-headphones hearing test in a single activity by swapping fragments as the
 * fragments report back through callbacks. On creation it stops the effect profile and the
 * recorder and releases media resources. It then opens either the noise test or the standard test.
 * After that, onCompleted leads to setup, onProfileCreated leads to the result screen, either
 * cancel callback leads to the cancel screen, and onConfirm closes the activity.
 */
package com.evnovio.belraro.gui.activities.dallaLin;

import android.os.Bundle;

import app.base.ToolbarActivity;

import com.evnovio.belraro.R;
import com.evnovio.belraro.ndk.MediaManager;

import app.dallalin.DallaLinCallbacks;
import app.dallalin.DallaLinResultFragment;
import dallalin.DallaLinCancelFragment;
import app.dallalin.DallaLinFragment;
import app.dallalin.NoiseTestFragment;
import app.dallalin.SetupCallbacks;
import app.dallalin.SetupFragment;

import settings.AppSettings;

public final class DallaLinActivity extends ToolbarActivity implements DallaLinCallbacks, SetupCallbacks {
    @Override
    public final void onCancel() {
        replaceFragment(new DallaLinCancelFragment(), false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate runs, so the view tree already exists when the
        // ToolbarActivity base class's onCreate executes.
        setContentView(R.layout.activity_hearing_test);
        super.onCreate(bundle);
        MediaManager mediaManager = MediaManager.INSTANCE;
        // The effect profile and the recorder are stopped before releaseResources is called on the
        // same MediaManager singleton, so the test starts with no shared audio work still running.
        mediaManager.getBelraroEffect().stopProfile();
        mediaManager.getBelraroRecorder().stopRecorder();
        mediaManager.releaseResources();
        // The advancedTest setting picks the first screen: true opens NoiseTestFragment and false
        // opens DallaLinFragment.
        replaceFragment(((Boolean) AppSettings.INSTANCE.advancedTest.getValue()).booleanValue() ? new NoiseTestFragment() : new DallaLinFragment(), false);
    }

    @Override
    public final void onCancelled() {
        // This delegates to onCancel, so both cancel callbacks end on the same
        // DallaLinCancelFragment.
        onCancel();
    }

    @Override
    public final void onCompleted() {
        replaceFragment(new SetupFragment(), false);
    }

    @Override
    public final void onConfirm() {
        finish();
    }

    @Override
    public final void onProfileCreated() {
        replaceFragment(new DallaLinResultFragment(), false);
    }
}
