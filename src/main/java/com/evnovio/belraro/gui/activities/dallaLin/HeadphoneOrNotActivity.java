/*
 * Shows a screen that asks whether headphones will be used. onCreate inflates a layout and checks
 * that each of eight child views is present. It wraps them in an ActivityBinding, makes the
 * binding's root the content view, colors the status bar and stops the effect profile. It then
 * gives the binding's Button and its ImageButton a HeadphoneChoiceListener each, with values 0 and
 * 1. If any child view is absent, no content is set and a NullPointerException names the missing
 * view's resource.
 */
package com.evnovio.belraro.gui.activities.dallaLin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evnovio.belraro.R;
import com.evnovio.belraro.ndk.MediaManager;

import databinding.ActivityBinding;

import f.k_2;

import app.dallalin.HeadphoneChoiceListener;

import r7.a_2;

import za.s0_2;

public final class HeadphoneOrNotActivity extends k_2 {
    /**
     * This is the value given to the Button's HeadphoneChoiceListener, while the ImageButton's
     * listener gets 1.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned once in onCreate. Each later read checks it for null and, if null, calls s0_2.P0
     * with the field name and throws.
     */
    public ActivityBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view is inflated with no parent and without attaching, so nothing is shown until
        // setContentView receives the binding root further down.
        View view = getLayoutInflater().inflate(2131623970, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = 2131427458;
        // Because the checks are nested, once one lookup gives null none of the later views are
        // looked up, and control drops straight to the exception after the nesting.
        ImageButton closeButton = (ImageButton) a_2.y(view, 2131427458);
        if (closeButton != null) {
            id = 2131427463;
            Button nextButton = (Button) a_2.y(view, 2131427463);
            if (nextButton != null) {
                id = 2131427731;
                Guideline guideline = (Guideline) a_2.y(view, 2131427731);
                if (guideline != null) {
                    id = 2131427774;
                    ImageView firstImage = (ImageView) a_2.y(view, 2131427774);
                    if (firstImage != null) {
                        id = 2131427775;
                        ImageView secondImage = (ImageView) a_2.y(view, 2131427775);
                        if (secondImage != null) {
                            id = 2131427937;
                            ConstraintLayout contentLayout = (ConstraintLayout) a_2.y(view, 2131427937);
                            if (contentLayout != null) {
                                id = 2131428423;
                                TextView firstText = (TextView) a_2.y(view, 2131428423);
                                if (firstText != null) {
                                    id = 2131428544;
                                    TextView secondText = (TextView) a_2.y(view, 2131428544);
                                    if (secondText != null) {
                                        // The inflated root is cast to ConstraintLayout and passed
                                        // together with the eight found children. The binding is
                                        // stored in the field within the same expression that
                                        // supplies the content view.
                                        setContentView((this.binding = new ActivityBinding((ConstraintLayout) view, closeButton,
                                                nextButton, guideline, firstImage, secondImage, contentLayout, firstText,
                                                secondText, 4)).getRoot());
                                        // The status bar color comes from the deep_green resource.
                                        getWindow().setStatusBarColor(getResources().getColor(R.color.deep_green));
                                        // The effect profile is stopped as soon as this screen has
                                        // its content.
                                        MediaManager.INSTANCE.getBelraroEffect().stopProfile();
                                        ActivityBinding activityBinding = this.binding;
                                        // binding was assigned above, so this branch runs only if
                                        // the field has been cleared in the meantime.
                                        if (activityBinding == null) {
                                            s0_2.P0("binding");
                                            throw null;
                                        }
                                        ((Button) activityBinding.secondView).setOnClickListener(new HeadphoneChoiceListener(this, DEFAULT_VALUE));
                                        ActivityBinding activityBinding2 = this.binding;
                                        if (activityBinding2 == null) {
                                            s0_2.P0("binding");
                                            throw null;
                                        }
                                        ((ImageButton) activityBinding2.firstView).setOnClickListener(new HeadphoneChoiceListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id still holds the view whose lookup failed, and getResourceName turns it into a
        // readable package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
