/*
 * Runs an eight-step hearing test in which each measured value is stored in both the left and
 * right maps of a new Profile. onCreateView builds a row of frequency circles and a headset
 * slider, and wires one click listener to both the start and press buttons. That listener steps
 * currentNum through the circles and starts each tone; the tone's onComplete calls the listener
 * again, so the test advances on its own. The back button rewinds one circle and replays it. After
 * the last circle, finishTesting passes the profile to FragmentTestFinish.
 */
package com.evnovio.petralex.fragments;

import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnovio.petralex.R;
import com.evnovio.petralex.TestActivity;
import com.evnovio.petralex.extend.views.ExFragmentActivity;
import com.evnovio.petralex.lib.sa.AudioSystem;
import com.evnovio.petralex.lib.sound.Tone;
import com.evnovio.petralex.models.Profile;

public class FragmentTestProcessBoth extends FragmentTestProcess {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_hearing_test, null);
        activity = (TestActivity)getActivity();

        sliderContainer = (RelativeLayout) rootView.findViewById(R.id.sliderContainer);

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        // The headset area is 80% of the screen width, e.g. 1080 px gives 864 px.
        // getSliderFragment reads this value, so it must be set before that call just below.
        headsetRootWidth = (screenWidth * 8)/ 10;

        ActionBar actionBar = activity.getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        sliderFragment = getSliderFragment();
        // Index 0 makes the slider the first child of the container, so later children draw over
        // it.
        sliderContainer.addView(sliderFragment, 0);

        LinearLayout logoContainer;
        logoContainer =  (LinearLayout) rootView.findViewById(R.id.frequenciesContainer);

        FrequencyCircleView fcv;

        // There is one circle for each of the first eight Tone.frequencies. Circle i gets the
        // number i + 1, the same 1-based number later passed to startTone and returned as hz.
        for (int i = 0; i < 8; i++) {
            fcv = new FrequencyCircleView(activity, i + 1, Tone.frequencies[i]);
            if (i == 0) {
                // Only the first circle starts active. It gets 0 here, while later state changes
                // pass 500.
                fcv.setIsActive(0);
            }

            fcvList.add(fcv);
            logoContainer.addView(fcv);
        }

        newProfile = new Profile();

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            // this listener, kept so the tone callback can advance to the next frequency
            View.OnClickListener self;

            @Override
            public void onClick(final View view) {
                if (!AudioSystem.isBluetoothA2dpOn()) {
                    showInterruptDialog();
                }

                // Locking the button for 400 ms means a quick double tap cannot skip a frequency.
                pressBtn.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pressBtn.setEnabled(true);
                    }
                }, 400);

                // When the music stream is below its maximum, this shows the setup dialog and
                // returns false. The click is then dropped and the user must press again.
                if (!checkMaxDeviceVolume()){
                    return;
                }

                // Without Bluetooth A2DP output, the click ends here after asking for a headset,
                // and nothing is played or advanced.
                if (!AudioSystem.isBluetoothA2dpOn()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.std_warning_bold);
                    builder.setMessage(R.string.main_dialog_message_warning_need_headset);
                    builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                    return;
                }

                // The tone callback below is a separate anonymous class, so inside it this would
                // mean the callback. The listener is kept in self so the callback can re-invoke
                // it.
                self = this;

                // Pressing during a tone stops it before moving to the next circle.
                if (currentFcv != null && currentFcv.isPlaying()) {
                    currentFcv.stopTone();
                }

                // currentNum counts circles already started. Once it equals the list size (8), the
                // last tone is done, and the test ends instead of indexing past the list.
                if (fcvList.size() == currentNum) {
                    finishTesting();
                } else {
                    currentFcv = fcvList.get(currentNum);

                    startAnimation();

                    // The first click switches from the start button to the press button. Later
                    // clicks move the highlight and slide the image instead.
                    if (!isTesting) {
                        isTesting = true;

                        startBtn.setVisibility(View.GONE);
                        pressBtn.setVisibility(View.VISIBLE);

                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent("HEARING_TEST_START_CLICK_START", bundle);

                    } else {
                        currentFcv.setIsActive(500);

                        if (currentNum - 1 >= 0) {
                            FrequencyCircleView lastFcv = fcvList.get(currentNum - 1);
                            lastFcv.setIsPrevious(500);
                        }

                        slideImage();
                    }

                    // The back button appears from the second circle on. After the increment
                    // below, currentNum is then at least 2, which the back handler needs for
                    // fcvList.get(currentNum - 2).
                    if (currentNum != 0) {
                        mButtonBackFreq.setText(R.string.btn_back_frequency);
                        mButtonBackFreq.setVisibility(View.VISIBLE);
                    }

                    // After this, currentNum is the 1-based number of currentFcv. On the first
                    // click, index 0 is played as number 1.
                    currentNum++; //start increment


                    // The callback's hz is that 1-based number, so hz = 1 is stored under
                    // Tone.frequencies[0]. The same value goes into both ear maps.
                    currentFcv.startTone(null, currentNum, new Tone.OnToneListener() {
                        @Override
                        public void onStop(int hz, double value) {
                            // onStop records the value but does not advance, because the advancing
                            // press has already happened.
                            newProfile.frequencyValuesLeft.put(Tone.frequencies[hz - 1], value);
                            newProfile.frequencyValuesRight.put(Tone.frequencies[hz - 1], value);
                        }

                        @Override
                        public void onComplete(int hz, double value) {
                            newProfile.frequencyValuesLeft.put(Tone.frequencies[hz - 1], value);
                            newProfile.frequencyValuesRight.put(Tone.frequencies[hz - 1], value);

                            // Posting defers the next step until this callback has returned and
                            // runs it on the UI thread.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    self.onClick(view);
                                }
                            });
                        }
                    });
                }
            }
        };

        startBtn = (Button) rootView.findViewById(R.id.startBtn);
        startBtn.setOnClickListener(onClickListener);

        pressBtn = (Button) rootView.findViewById(R.id.pressBtn);
        pressBtn.setOnClickListener(onClickListener);

        mButtonBackFreq = (Button) rootView.findViewById(R.id.btn_back_frequency);
        mButtonBackFreq.setVisibility(View.INVISIBLE);

        mButtonBackFreq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The tone is stopped first so the rewound circle does not overlap the current
                // one.
                if (currentFcv != null && currentFcv.isPlaying()) {
                    currentFcv.stopTone();
                }

                // At currentNum 2, the step goes back to the first circle, so the button hides.
                // This keeps currentNum - 2 from reaching -1 on a later press.
                if (currentNum == 2){
                    mButtonBackFreq.setVisibility(View.INVISIBLE);
                }

                currentFcv.setIsPrevious(500);
                FrequencyCircleView lastFcv = fcvList.get(currentNum - 2);
                lastFcv.setIsActive(500);

                slideImageBack();

                // Example: with currentNum 3 (index 2 playing), index 1 is made active, currentNum
                // becomes 2, and circle index 1 restarts as number 2.
                currentNum--;

                currentFcv = fcvList.get(currentNum - 1);
                currentFcv.startTone(null, currentNum, new Tone.OnToneListener() {
                    @Override
                    public void onStop(int hz, double value) {
                        newProfile.frequencyValuesLeft.put(Tone.frequencies[hz - 1], value);
                        newProfile.frequencyValuesRight.put(Tone.frequencies[hz - 1], value);
                    }

                    @Override
                    public void onComplete(int hz, double value) {
                        newProfile.frequencyValuesLeft.put(Tone.frequencies[hz - 1], value);
                        newProfile.frequencyValuesRight.put(Tone.frequencies[hz - 1], value);

                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                // The final outer listener is called directly, so forward stepping
                                // resumes from the rewound position. Here view is the back button.
                                onClickListener.onClick(view);
                            }
                        });
                    }
                });
            }
        });

        return rootView;
    }

    /**
     * The test needs the music stream at its maximum. Below that, a dialog offers to raise it, and
     * false is returned either way, so the current click never proceeds.
     */
    @Override
    protected boolean checkMaxDeviceVolume() {
        // check max device volume
        if (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) != am.getStreamVolume(AudioManager.STREAM_MUSIC)){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.std_warning_bold);
            builder.setMessage(R.string.test_process_dialog_message_warning_max_device_volume);

            builder.setNegativeButton(R.string.std_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.setPositiveButton(R.string.std_setup, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The volume from before the test is saved under "currentVolume" before it is
                    // raised. commit writes synchronously, so the value is stored before the
                    // change.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    editor.putInt("currentVolume", currentVolume);
                    editor.commit();

                    // Flags 0 raises the stream to its maximum without showing the system volume
                    // UI.
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                }
            });

            builder.show();

            return false;
        }

        return true;
    }

    @Override
    public void stopPlaying() {
        stopAnimation();

        if (currentFcv != null) {
            // Guarded because nothing has played before the first click.
            currentFcv.interruptTone();
        }

        startBtn.setVisibility(View.VISIBLE);
        pressBtn.setVisibility(View.GONE);
    }

    @Override
    protected RelativeLayout getSliderFragment() {
        final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout fragment = (RelativeLayout) layoutInflater.inflate(R.layout.ht_process_flipper_item_both, null, false);

        headsetImage = (ImageView)fragment.findViewById(R.id.headsetImage);
        waveImageL = (ImageView)fragment.findViewById(R.id.waveImageL);
        waveGradientImageL = (ImageView)fragment.findViewById(R.id.waveGradientImageL);
        waveImageR = (ImageView)fragment.findViewById(R.id.waveImageR);
        waveGradientImageR = (ImageView)fragment.findViewById(R.id.waveGradientImageR);

        waveMainRoot = (RelativeLayout)fragment.findViewById(R.id.waveMainRoot);
        waveRootL = (RelativeLayout)fragment.findViewById(R.id.waveRootL);
        waveRootR = (RelativeLayout)fragment.findViewById(R.id.waveRootR);

        headsetImage.setImageResource(R.drawable.headset_test_both);

        waveMainRootParams = (RelativeLayout.LayoutParams) waveMainRoot.getLayoutParams();

        waveRootParamsL = (RelativeLayout.LayoutParams)waveRootL.getLayoutParams();
        waveImageParamsL = (RelativeLayout.LayoutParams)waveImageL.getLayoutParams();
        waveGradientImageParamsL = (RelativeLayout.LayoutParams)waveGradientImageL.getLayoutParams();

        waveRootParamsR = (RelativeLayout.LayoutParams)waveRootR.getLayoutParams();
        waveImageParamsR = (RelativeLayout.LayoutParams)waveImageR.getLayoutParams();
        waveGradientImageParamsR = (RelativeLayout.LayoutParams)waveGradientImageR.getLayoutParams();

        // With a 1080 px screen: root width 864, side margins 864 / 22 = 39, root left margin 108
        // (centring the 80% band), and each wave image 432 wide.
        waveMainRootParams.width = headsetRootWidth;

        waveRootParamsL.leftMargin = headsetRootWidth / 22;
        waveRootParamsR.rightMargin = headsetRootWidth / 22;

        waveMainRootParams.leftMargin = screenWidth / 10;

        waveImageParamsL.width = waveImageParamsR.width = headsetRootWidth / 2;

        waveMainRoot.setLayoutParams(waveMainRootParams);

        waveImageL.setLayoutParams(waveImageParamsL);
        waveRootL.setLayoutParams(waveRootParamsL);

        waveImageR.setLayoutParams(waveImageParamsR);
        waveRootR.setLayoutParams(waveRootParamsR);

        // Integer math runs left to right: 864 * 3 / 5 = 518, then 518 * 174 / 370 = 243 px for
        // each gradient.
        waveGradientImageParamsL.width = waveGradientImageParamsR.width = headsetRootWidth * 3 / 5 * 174 / 370;
        waveGradientImageL.setLayoutParams(waveGradientImageParamsL);
        waveGradientImageR.setLayoutParams(waveGradientImageParamsR);

        // Each wave group is given half the root width and a bottom margin matching its side
        // margin.
        waveRootParamsL = (RelativeLayout.LayoutParams)waveRootL.getLayoutParams();
        waveRootParamsL.bottomMargin = headsetRootWidth / 22;
        waveRootParamsL.width = headsetRootWidth / 2;
        waveRootL.setLayoutParams(waveRootParamsL);

        waveRootParamsR = (RelativeLayout.LayoutParams)waveRootR.getLayoutParams();
        waveRootParamsR.bottomMargin = headsetRootWidth / 22;
        waveRootParamsR.width = headsetRootWidth / 2;
        waveRootR.setLayoutParams(waveRootParamsR);

        // If the slider is rebuilt while a test is running, the waves restart at once.
        if (isTesting) {
            startWaveAnimation();
        }

        fragment.setId(R.id.sliderFragment);

        return fragment;
    }

    @Override
    public void startWaveAnimation() {
        waveRootL.setVisibility(View.VISIBLE);
        waveRootR.setVisibility(View.VISIBLE);

        final RelativeLayout.LayoutParams waveImageParamsAnimL = (RelativeLayout.LayoutParams) waveGradientImageL.getLayoutParams();
        final RelativeLayout.LayoutParams waveImageParamsAnimR = (RelativeLayout.LayoutParams) waveGradientImageR.getLayoutParams();

        if (waveValueAnimator != null) {
            waveValueAnimator.cancel();
        }
        // The gradient starts just off the left edge and stops with its right edge at the image's
        // right edge. On a 1080 px screen that is -243 to 189.
        ValueAnimator anim = ValueAnimator.ofInt(-waveGradientImageParamsL.width, waveImageParamsL.width - waveGradientImageParamsL.width);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                waveImageParamsAnimL.leftMargin = (Integer) valueAnimator.getAnimatedValue();
                waveGradientImageL.requestLayout();

                // Mirror of the left side: at value -243 the right margin is 432, and at 189 it is
                // 0, so the right gradient moves right to left.
                waveImageParamsAnimR.leftMargin = waveImageParamsL.width - waveGradientImageParamsL.width - (Integer) valueAnimator.getAnimatedValue();
                waveGradientImageR.requestLayout();
            }
        });

        // Each 1200 ms sweep restarts from the beginning until it is cancelled.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setDuration(1200);
        anim.start();
        waveValueAnimator = anim;
    }

    /**
     * This hides both wave groups and stops the ValueAnimator started in
     * startWaveAnimation.
     */
    @Override
    public void stopWaveAnimation() {
        // Clearing the field lets startWaveAnimation skip cancelling an animator that is already
        // stopped.
        if (waveValueAnimator != null) {
            waveValueAnimator.cancel();
            waveValueAnimator = null;
        }

        waveRootL.setVisibility(View.GONE);
        waveRootL.clearAnimation();

        waveRootR.setVisibility(View.GONE);
        waveRootR.clearAnimation();
    }

    @Override
    protected void finishTesting() {
        // The profile now holds one value per frequency reached, stored identically for both ears.
        newProfile.print();

        FragmentTestFinish testFinish = new FragmentTestFinish();
        Bundle bundle = new Bundle();
        // FragmentTestFinish receives the profile under the "profile" key as a Parcelable.
        bundle.putParcelable("profile", newProfile);
        testFinish.setArguments(bundle);

        ((ExFragmentActivity) getActivity()).setFragment(testFinish);
    }

    /**
     * The views below are bound in getSliderFragment and read by the wave animation methods.
     */
    ImageView headsetImage;
    ImageView waveGradientImageL;
    ImageView waveImageL;
    ImageView waveGradientImageR;
    ImageView waveImageR;

    RelativeLayout waveMainRoot;
    RelativeLayout waveRootL;
    RelativeLayout waveRootR;

    /**
     * These layout params are cached in getSliderFragment. startWaveAnimation reads the L widths
     * for its animation range, and the R side reuses them.
     */
    RelativeLayout.LayoutParams waveMainRootParams;
    RelativeLayout.LayoutParams waveRootParamsL;
    RelativeLayout.LayoutParams waveImageParamsL;
    RelativeLayout.LayoutParams waveGradientImageParamsL;

    RelativeLayout.LayoutParams waveRootParamsR;
    RelativeLayout.LayoutParams waveImageParamsR;
    RelativeLayout.LayoutParams waveGradientImageParamsR;

    /**
     * Visible only while the current circle is at least the second one.
     */
    Button mButtonBackFreq;

    /**
     * The running sweep, kept so it can be cancelled by the next start or by stopWaveAnimation. It
     * is null when stopped.
     */
    ValueAnimator waveValueAnimator;
}
