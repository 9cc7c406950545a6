package com.google.android.material.datepicker;

import android.content.Intent;
import android.view.View;

import com.evnovio.belraro.gui.activities.dallaLin.HeadphoneOrNotActivity;

import ui.home.WelcomeFragment;

/**
 * The app's click listeners merged under one name; kind selects the screen and the action.
 * Kind 13: the welcome screen's button starts the first hearing test, whose result reopens Home.
 */
public final class l_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 13: {
                WelcomeFragment fragment = (WelcomeFragment) target;
                fragment.startActivityForResult(new Intent(fragment.requireContext(), HeadphoneOrNotActivity.class), 9999);
                return;
            }
            default:
        }
    }
}
