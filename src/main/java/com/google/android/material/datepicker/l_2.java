package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dallalin.click.BannerFragment;

import com.evnovio.belraro.gui.activities.dallaLin.HeadphoneOrNotActivity;
import com.evnovio.belraro.gui.activities.main.MainActivity;

import ui.home.WelcomeFragment;

/**
 * The app's click listeners merged under one name; kind selects the screen and the action.
 * Kind 4: the feature banner closes to Main. Kind 7: the partner banner closes to Main.
 * Kind 13: the welcome screen's button starts the first hearing test, whose result reopens Home.
 * Kind 17: the promotion pager closes. Kind 20: the video guide's finish button closes the guide.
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
            case 4:
                ((BannerFragment) target).navigateToMain();
                return;
            case 7: {
                Activity activity = (Activity) target;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            case 13: {
                WelcomeFragment fragment = (WelcomeFragment) target;
                fragment.startActivityForResult(new Intent(fragment.requireContext(), HeadphoneOrNotActivity.class), 9999);
                return;
            }
            case 17:
                ((Fragment) target).requireActivity().finish();
                return;
            case 20:
                ((Activity) target).finish();
                return;
            default:
        }
    }
}
