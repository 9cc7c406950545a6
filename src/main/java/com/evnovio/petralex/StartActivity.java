/*
 * Shows the launch screen. It sizes the logo and a gradient view from the screen size, slides two
 * buttons in from opposite edges, and then warns if neither a wired headset nor Bluetooth A2DP
 * audio is on. Tapping a button logs an analytics event and slides both buttons back out with the
 * reverse animation. After the same 500 ms it opens either the main screen alone or the main
 * screen with the test screen on top. screenWidth is shared by the sizing code and by both
 * animations, so onCreate must set it before either animation runs.
 */
package com.evnovio.petralex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a.a_2;
import com.evnovio.petralex.extend.views.ExActivity;
import com.evnovio.petralex.helpers.H;
import com.evnovio.petralex.lib.sa.AudioSystem;

public class StartActivity extends ExActivity {

    private Button beginBtn, exitBtn;
    /**
     * Width in pixels, read once in onCreate. It is both the base size for the logo and the
     * distance each button slides.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // has been added. The bar is then hidden at once.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getActionBar().hide();
        setContentView(R.layout.activity_start);

        a_2 viewHelper = new a_2(this);
        screenWidth = H.getSceenDimentions(this).x;

        ImageView logoImage = viewHelper.a(R.id.logoImage).b();
        ViewGroup.LayoutParams lp = logoImage.getLayoutParams();
        // The logo takes half the screen width, and its bottom padding is a tenth of the screen
        // height. On a 1080x1920 screen that gives a 540 px wide logo with 192 px of padding.
        lp.width = screenWidth/2;
        logoImage.setLayoutParams(lp);
        logoImage.setPadding(0, 0, 0, H.getSceenDimentions(this).y/10);

        View radialGradientView = viewHelper.a(R.id.radialGradientView).a();
        ViewGroup.LayoutParams lp2 = radialGradientView.getLayoutParams();
        // Makes the gradient view a square as wide as the screen.
        lp2.width = lp2.height = screenWidth;
        radialGradientView.setLayoutParams(lp2);


        // click handlers are bound by method name
        exitBtn = viewHelper.a(R.id.exitBtn).a(this, "begin").e();
        beginBtn = viewHelper.a(R.id.beginBtn).a(this, "exit").e();


        // Animates from screenWidth down to 0 and stores the negated value as the left margin. The
        // button therefore starts a full screen width past the left edge and ends flush with it;
        // with 1080 px the margin goes from -1080 to 0.
        ValueAnimator va1 = ValueAnimator.ofInt(screenWidth, 0);
        va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) exitBtn.getLayoutParams();
                lp.leftMargin = -(Integer) animation.getAnimatedValue();
                exitBtn.setLayoutParams(lp);
            }
        });
        // Mirror of va1 using the right margin, so this button enters from the right edge.
        ValueAnimator va2 = ValueAnimator.ofInt(screenWidth, 0);
        va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) beginBtn.getLayoutParams();
                lp.rightMargin = -(Integer) animation.getAnimatedValue();
                beginBtn.setLayoutParams(lp);
            }
        });
        // Declared final so the delayed Runnable below can start it. Both slides share one 500 ms
        // duration.
        final AnimatorSet as = new AnimatorSet();
        as.setDuration(500);
        as.playTogether(va1, va2);
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Checked only after the slide-in ends, so the warning appears over the finished
                // layout. The dialog can't be dismissed by back or by an outside touch, only by
                // its OK button.
                if(!AudioSystem.isWiredHeadsetOn() && !AudioSystem.isBluetoothA2dpOn()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
                    builder.setTitle(R.string.std_warning_bold);
                    builder.setMessage(R.string.start_dialog_message_warning_need_headset);
                    builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The start is deferred 300 ms after onCreate instead of running at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                as.start();
            }
        }, 300L);

    }



    /**
     * Navigation waits 500 ms, the length of the hide animation, so the buttons finish sliding out
     * before the next screen opens.
     */
    public void exit()
    {
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("LAUNCH_CLICK_LATER", params);
        hideButtons();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent("com.evnovio.petralex.intent.action.MAIN");
                startActivity(intent);
            }
        }, 500);
    }

    public void begin()
    {
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent("LAUNCH_CLICK_START", params);
        hideButtons();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // startActivities puts the last intent on top, so the test screen shows first and
                // going back from it lands on the main screen.
                Intent[] intents = new Intent[2];
                intents[0] = new Intent("com.evnovio.petralex.intent.action.MAIN");
                intents[1] = new Intent("com.evnovio.petralex.intent.action.TEST");

                startActivities(intents);
            }
        }, 500);
    }

    /**
     * Reverses the entrance animation: margins run from 0 to -screenWidth, so both buttons leave
     * by the edges they came in from. Nothing waits on this animation here; callers delay their
     * own next step by the same 500 ms.
     */
    private void hideButtons()
    {
        ValueAnimator va1 = ValueAnimator.ofInt(0, screenWidth);
        va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) exitBtn.getLayoutParams();
                lp.leftMargin = -(Integer) animation.getAnimatedValue();
                exitBtn.setLayoutParams(lp);
            }
        });
        ValueAnimator va2 = ValueAnimator.ofInt(0, screenWidth);
        va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) beginBtn.getLayoutParams();
                lp.rightMargin = -(Integer) animation.getAnimatedValue();
                beginBtn.setLayoutParams(lp);
            }
        });
        AnimatorSet as = new AnimatorSet();
        as.setDuration(500);
        as.playTogether(va1, va2);
        as.start();
    }


}
