/*
 * Runs a hearing test over eight tone frequencies, with one circle view per frequency, and records
 * each tone's result into a new Profile's frequencyValuesLeft map, keyed by frequency. One click
 * listener, shared by the start and press buttons, moves the test forward. It checks Bluetooth
 * A2DP output and device volume, stops the current tone, moves the active circle and slider, and
 * starts the next tone, whose completion callback calls the listener again. After the last
 * frequency it calls finishTesting, and a back button steps one frequency back and replays it. The
 * shared counter currentNum holds how many tones have been started, which is also the index of the
 * next circle.
 */
package com.evnovio.petralex.fragments;

import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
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
import com.evnovio.petralex.lib.sa.AudioSystem;
import com.evnovio.petralex.lib.sound.Tone;
import com.evnovio.petralex.models.Profile;

public class FragmentTestProcessL extends FragmentTestProcess{

    /**
     * Shows the left or right headset drawable, picked from currentEar in getSliderFragment.
     */
    ImageView headsetImage;
    Button mButtonBackFreq;

    ImageView waveImage;
    ImageView waveGradientImage;

    /**
     * These layout params are kept in fields because startWaveAnimation reads the wave image and
     * gradient widths from them, so getSliderFragment must run before any wave animation starts.
     */
    RelativeLayout.LayoutParams waveMainRootParams;
    RelativeLayout.LayoutParams waveRootParams;
    RelativeLayout.LayoutParams waveImageParams;
    RelativeLayout.LayoutParams waveGradientImageParams;

    RelativeLayout waveMainRoot;
    RelativeLayout waveRoot;
    /**
     * Holds the running wave animator so a new start can cancel the old one and stopWaveAnimation
     * can end it.
     */
    ValueAnimator waveAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_hearing_test, null);

        activity = (TestActivity) getActivity();
        sliderContainer = (RelativeLayout) root.findViewById(R.id.sliderContainer);
        am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        screenWidth = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        headsetRootWidth =  screenWidth * 8 / 10;
        final ActionBar ab = activity.getActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        // This call needs activity, screenWidth and headsetRootWidth set first, because
        // getSliderFragment uses them to inflate and size the slider.
        sliderFragment = getSliderFragment();
        sliderContainer.addView(sliderFragment, 0);

        FrequencyCircleView fcv;
        LinearLayout frequenciesContainer =
                (LinearLayout) root.findViewById(R.id.frequenciesContainer);
        // Circle numbers are 1-based (i + 1) while Tone.frequencies is read at index i. The first
        // circle is marked active at once, with argument 0 where later transitions pass 500.
        for (int i = 0; i < 8; i++) {
            fcv = new FrequencyCircleView(activity, i + 1, Tone.frequencies[i]);
            if (i == 0) {
                fcv.setIsActive(0);
            }
            fcvList.add(fcv);
            frequenciesContainer.addView(fcv);
        }

        newProfile = new Profile();

        // Each call plays the frequency at index currentNum and then increments it, so tone number
        // currentNum after the increment maps back to Tone.frequencies[currentNum - 1]. For
        // example, the first click uses circle 0, sets currentNum to 1 and stores its result under
        // frequencies[0].
        final View.OnClickListener startPlayListener = new View.OnClickListener() {
            // this listener, re-invoked when a tone completes
            View.OnClickListener onClickListener;

            @Override
            public void onClick(final View v) {
                if (!AudioSystem.isBluetoothA2dpOn())
                    showInterruptDialog();

                // The press button is locked for 400 ms to absorb double taps, and the delayed
                // re-enable also runs when the method returns early below.
                pressBtn.setEnabled(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pressBtn.setEnabled(true);
                    }
                }, 400);

             if(!checkMaxDeviceVolume())
                 return;



                if (!AudioSystem.isBluetoothA2dpOn()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.std_warning_bold);
                    builder.setMessage(R.string.main_dialog_message_warning_need_headset);
                    builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                    return;
                }

                // Keeps a reference to this listener because, inside the Tone callback below, this
                // would refer to the Tone listener instead.
                onClickListener = this;

                if (currentFcv != null && currentFcv.isPlaying()) {
                    currentFcv.stopTone();
                }

                // When currentNum reaches the list size (8), every frequency has been played, so
                // the test ends instead of indexing past the list.
                if (fcvList.size() == currentNum) {
                    finishTesting();
                    return;
                }

                currentFcv = fcvList.get(currentNum);

                startAnimation();
                // On the first run the first circle is already active from onCreateView, so only
                // the buttons switch. Later runs activate the new circle, mark the one before as
                // previous and slide the image.
                if (!isTesting) {
                    isTesting = true;
                    startBtn.setVisibility(View.GONE);
                    pressBtn.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("HEARING_TEST_START_CLICK_START", params);

                } else {

                    currentFcv.setIsActive(500);
                    if (currentNum - 1 >= 0) {
                        fcvList.get(currentNum - 1).setIsPrevious(500);
                    }
                    slideImage();
                }
                // The back button appears only from the second frequency on, because there is no
                // earlier frequency to return to at index 0.
                if (currentNum != 0) {
                    mButtonBackFreq.setText(R.string.btn_back_frequency);
                    mButtonBackFreq.setVisibility(View.VISIBLE);
                }

                currentNum++;
                currentFcv.startTone(null, currentNum, new Tone.OnToneListener() {
                    @Override
                    public void onStop(int freqNumber, double result) {
                        // Both callbacks write under the same frequency key, so a replayed
                        // frequency writes its result again over that key.
                        newProfile.frequencyValuesLeft.put(Tone.frequencies[freqNumber - 1], result);
                    }

                    @Override
                    public void onComplete(int freqNumber, double result) {
                        newProfile.frequencyValuesLeft.put(Tone.frequencies[freqNumber - 1], result);

                        // The re-invocation is posted to the view's UI thread queue, where the
                        // next frequency's view changes and tone start run.
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                onClickListener.onClick(v);
                            }
                        });
                    }
                });

            }
        };
        startBtn =  (Button) root.findViewById(R.id.startBtn);
        startBtn.setOnClickListener(startPlayListener);

        pressBtn = (Button) root.findViewById(R.id.pressBtn);
        pressBtn.setOnClickListener(startPlayListener);

        mButtonBackFreq = (Button) root.findViewById(R.id.btn_back_frequency);
        // Hidden until a second frequency has started.
        mButtonBackFreq.setVisibility(View.INVISIBLE);
        mButtonBackFreq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (currentFcv != null && currentFcv.isPlaying()) {
                    currentFcv.stopTone();
                }
                // With currentNum at 2, the tone at index 1 is playing and stepping back lands on
                // index 0, where the back button is hidden again.
                if (currentNum == 2) {
                    mButtonBackFreq.setVisibility(View.INVISIBLE);
                }
                currentFcv.setIsPrevious(500);
                // The current tone sits at index currentNum - 1, so index currentNum - 2 is the
                // one before it. For example, with currentNum 3, index 1 becomes active,
                // currentNum drops to 2 and tone number 2 is replayed.
                fcvList.get(currentNum - 2).setIsActive(500);
                slideImageBack();
                currentNum--;
                currentFcv = fcvList.get(currentNum - 1);

                currentFcv.startTone(null, currentNum, new Tone.OnToneListener() {
                    @Override
                    public void onStop(int freqNumber, double result) {
                        newProfile.frequencyValuesLeft.put(Tone.frequencies[freqNumber - 1], result);
                    }

                    @Override
                    public void onComplete(int freqNumber, double result) {
                        newProfile.frequencyValuesLeft.put(Tone.frequencies[freqNumber - 1], result);

                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                // Completing the replayed tone hands control back to the shared
                                // start listener, which then moves on to the next frequency.
                                startPlayListener.onClick(v);
                            }
                        });
                    }
                });

            }
        });
        return root;
    }

    @Override
    public void stopPlaying() {
        stopAnimation();
        if (currentFcv != null) {
            currentFcv.interruptTone();
        }
        startBtn.setVisibility(View.VISIBLE);
        pressBtn.setVisibility(View.GONE);
    }


    // to prepare test process view for single ear setting it up for left/right headset drawable
    @Override
    protected RelativeLayout getSliderFragment() {
        // inflate new slider image with headset-wave layout
        RelativeLayout slider = (RelativeLayout) ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.ht_process_flipper_item_left, null, false);

        // select components for future customization
        headsetImage = (ImageView) slider.findViewById(R.id.headsetImage);
        waveImage = (ImageView) slider.findViewById(R.id.waveImage);
        waveGradientImage = (ImageView) slider.findViewById(R.id.waveGradientImage);
        waveMainRoot = (RelativeLayout) slider.findViewById(R.id.waveMainRoot);
        waveRoot = (RelativeLayout) slider.findViewById(R.id.waveRoot);


        headsetImage.setImageResource(currentEar == Tone.Ear.EAR_LEFT ?
                R.drawable.headset_test_left : R.drawable.headset_test_right);

        waveMainRootParams = (RelativeLayout.LayoutParams) waveMainRoot.getLayoutParams();
        waveRootParams = (RelativeLayout.LayoutParams) waveRoot.getLayoutParams();
        waveImageParams = (RelativeLayout.LayoutParams) waveImage.getLayoutParams();
        waveGradientImageParams = (RelativeLayout.LayoutParams) waveGradientImage.getLayoutParams();


        // All sizes scale from headsetRootWidth, which is 80% of the screen width. For example, a
        // 1080 px screen gives 864, so the main root is 864 wide with a 108 left margin, the wave
        // root gets a 39 left margin, and the wave image is 432 wide.
        waveMainRootParams.width = headsetRootWidth;
        waveRootParams.leftMargin = headsetRootWidth/22;
        waveMainRootParams.leftMargin = screenWidth/10;
        waveImageParams.width = headsetRootWidth/2;

        waveMainRoot.setLayoutParams(waveMainRootParams);
        waveImage.setLayoutParams(waveImageParams);
        waveRoot.setLayoutParams(waveRootParams);
        waveMainRoot.setLayoutParams(waveMainRootParams);

        // Integer math runs left to right, so with 864 this is 864*3/5 = 518, then 174*518/370 =
        // 243 px.
        waveGradientImageParams.width = 174 * (headsetRootWidth*3/5)/370;
        waveGradientImage.setLayoutParams(waveGradientImageParams);
        waveRootParams = (RelativeLayout.LayoutParams) waveRoot.getLayoutParams();
        waveRootParams.bottomMargin =  headsetRootWidth/20;
        waveRootParams.width = headsetRootWidth/2;
        waveRoot.setLayoutParams(waveRootParams);

         // When the slider is rebuilt during a running test, the wave animation is restarted on
         // the new views.
         if(isTesting)
             startWaveAnimation();

        slider.setId(R.id.sliderFragment);

        return slider;
    }
    @Override
    public void startWaveAnimation(){
        waveRoot.setVisibility(View.VISIBLE);
        // This is the gradient's own LayoutParams object, so the update listener changes its
        // margin in place.
        final RelativeLayout.LayoutParams waveImageParamsAnim = (RelativeLayout.LayoutParams) waveGradientImage.getLayoutParams();
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
        // The gradient's left margin runs from 0 to the wave width minus the gradient width, so it
        // never passes the wave image's right edge. With the 864 example this is 432 - 243 = 189
        // px per 1200 ms cycle, restarting from 0 each time.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, waveImageParams.width - waveGradientImageParams.width);
        waveAnimator = valueAnimator;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveImageParamsAnim.leftMargin = (Integer) animation.getAnimatedValue();
                // Changing the params object in place does not trigger a layout pass, so
                // requestLayout is needed for each new margin to appear.
                waveGradientImage.requestLayout();
            }
        });
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setDuration(1200);
        valueAnimator.start();
    }
    @Override
    public void stopWaveAnimation(){
        // The view is hidden and the animator started in startWaveAnimation is stopped.
        if (waveAnimator != null) {
            // Clearing the field stops a second stop call from cancelling again and lets the next
            // startWaveAnimation skip its cancel.
            waveAnimator.cancel();
            waveAnimator = null;
        }
        waveRoot.setVisibility(View.GONE);
    }
}
