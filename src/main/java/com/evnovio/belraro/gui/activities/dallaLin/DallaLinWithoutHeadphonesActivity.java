/*
 * Runs the hearing test for users without headphones, using the same fragment callbacks as the
 * headphone flow. It skips the test fragments and opens SetupFragment at once, with its
 * withoutHeadphones flag set. It does not stop or release any media. Completion reopens a fresh
 * flagged SetupFragment, a created profile leads to the result screen, cancelling leads to the
 * cancel screen, and confirming finishes the activity.
 */
package com.evnovio.belraro.gui.activities.dallaLin;

import android.os.Bundle;

import app.base.ToolbarActivity;

import com.evnovio.belraro.R;

import app.dallalin.DallaLinCallbacks;
import app.dallalin.DallaLinResultFragment;
import dallalin.DallaLinCancelFragment;
import app.dallalin.SetupCallbacks;
import app.dallalin.SetupFragment;

public final class DallaLinWithoutHeadphonesActivity extends ToolbarActivity implements DallaLinCallbacks, SetupCallbacks {
    @Override
    public final void onCancel() {
        replaceFragment(new DallaLinCancelFragment(), false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setContentView(R.layout.activity_hearing_test_without_headphones);
        super.onCreate(bundle);
        SetupFragment setupFragment = new SetupFragment();
        // The flag is set before the fragment is passed to replaceFragment, so it is already in
        // place when the fragment is attached.
        setupFragment.withoutHeadphones = true;
        replaceFragment(setupFragment, false);
    }

    @Override
    public final void onCancelled() {
        onCancel();
    }

    @Override
    public final void onConfirm() {
        finish();
    }

    @Override
    public final void onProfileCreated() {
        replaceFragment(new DallaLinResultFragment(), false);
    }

    @Override
    public final void onCompleted() {
        // This builds a new SetupFragment with the same flag instead of reusing the one from
        // onCreate, so setup starts again from a fresh instance.
        SetupFragment setupFragment = new SetupFragment();
        setupFragment.withoutHeadphones = true;
        replaceFragment(setupFragment, false);
    }
}
