package com.evnovio.belraro.gui.extended;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

/**
 * An activity that shows one fragment at a time in its fragment container.
 */
public abstract class ExtendedActivity extends BaseActivity {

    public final void showFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, addToBackStack);
    }
}
