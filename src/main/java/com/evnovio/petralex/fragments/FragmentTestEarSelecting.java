/*
 * Shows the choice of ear for the test. Once the view is built, the left and right buttons slide
 * in from one screen width beyond their sides over 100 ms, starting after a 100 ms delay. Each of
 * the three buttons opens the matching test-process fragment, but only when AudioSystem reports
 * Bluetooth A2DP audio on. Otherwise a warning dialog appears, and its OK leads to the
 * instructions fragment.
 */
package com.evnovio.petralex.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evnovio.petralex.R;
import com.evnovio.petralex.extend.views.ExFragmentActivity;
import com.evnovio.petralex.helpers.H;
import com.evnovio.petralex.lib.sa.AudioSystem;

public class FragmentTestEarSelecting extends Fragment {
    private int screenWidth;

    private Button leftEarBtn;
    private Button rightEarBtn;
    private Button bothEarBtn;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Activity a = getActivity();
        // The title and up arrow are set in onCreate, so the host activity must already be
        // attached and have an action bar.
        ActionBar bar = a.getActionBar();
        bar.setTitle(getString(R.string.test_selecting_ear_activity_title));
        bar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.fragment_test_selecting_ear, container, false);

        // Only the x coordinate is used; it sets how far off-screen the side buttons start.
        screenWidth = H.getSceenDimentions(getActivity()).x;
        leftEarBtn = (Button)layout.findViewById(R.id.leftEarBtn);
        rightEarBtn = (Button)layout.findViewById(R.id.rightEarBtn);
        bothEarBtn = (Button)layout.findViewById(R.id.bothEarBtn);

        leftEarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                left();
            }
        });

        rightEarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                right();
            }
        });

        bothEarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                both();
            }
        });

        // Animates from screenWidth down to 0 and negates the value, so the left margin runs from
        // -screenWidth to 0. With a 1080-pixel width it is -540 halfway.
        ValueAnimator aLeft = ValueAnimator.ofInt(screenWidth, 0);
        aLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)leftEarBtn.getLayoutParams();
                Integer value = (Integer) animation.getAnimatedValue();
                // The params are written back each frame because setLayoutParams is what triggers
                // the new layout.
                lp.leftMargin = -value;
                leftEarBtn.setLayoutParams(lp);
            }
        });

        ValueAnimator aRight = ValueAnimator.ofInt(screenWidth, 0);
        aRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)rightEarBtn.getLayoutParams();
                Integer value = (Integer) animation.getAnimatedValue();
                // Mirrors the left animation on the right margin, pulling the right button in from
                // beyond the right edge.
                lp.rightMargin = -value;
                rightEarBtn.setLayoutParams(lp);
            }
        });

        final AnimatorSet set = new AnimatorSet();
        // A duration set on the AnimatorSet applies to both children, so both slides take 100 ms
        // and run together.
        set.setDuration(100);
        set.playTogether(aLeft, aRight);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // The Handler is created on the main thread here, so the delayed start runs there, 100 ms
        // after the view is built.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                set.start();
            }
        }, 100);

        return layout;
    }

    /**
     * Navigation happens only when the headset check passes; the same gate guards right() and
     * both().
     */
    private void left() {
        if (checkBTHeadset()) {
            ((ExFragmentActivity)getActivity()).setFragment(new FragmentTestProcessL());
        }
    }

    private void right() {
        if (checkBTHeadset()) {
            ((ExFragmentActivity)getActivity()).setFragment(new FragmentTestProcessR());
        }
    }

    private void both() {
        if (checkBTHeadset()) {
            ((ExFragmentActivity)getActivity()).setFragment(new FragmentTestProcessBoth());
        }
    }

    /**
     * Returns false and shows a warning when Bluetooth A2DP is off; true lets the caller continue.
     */
    private boolean checkBTHeadset() {
        if (!AudioSystem.isBluetoothA2dpOn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.std_warning_bold);
            builder.setMessage(R.string.main_dialog_message_warning_need_headset);
            builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // OK closes the dialog and replaces this fragment with the instructions.
                    // Dismissing the dialog another way, such as with back, stays on this screen.
                    dialog.cancel();
                    ((ExFragmentActivity)getActivity()).setFragment(new FragmentTestInstructions());
                }
            });
            builder.show();
            return false;
        }
        return true;
    }
}
