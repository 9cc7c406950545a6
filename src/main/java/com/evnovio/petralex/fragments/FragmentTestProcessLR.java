/*
 * Runs a two-ear hearing test screen: it builds eight frequency indicators, and one click listener
 * shared by the start and press buttons steps through them, playing a tone through currentFcv and
 * storing each reported dB value in newProfile's left or right map under that frequency.
 * currentNum counts the tones started for the current ear. When it reaches the list size on the
 * left ear, changeEar resets it and switches to the right ear; on the right ear, finishTesting is
 * called. The back button replays the previous frequency, or at an ear's first frequency skips the
 * left ear or ends the test. getSliderFragment sizes the headset slider from the screen width, and
 * a repeating ValueAnimator sweeps its gradient image while testing.
 */
package com.evnovio.petralex.fragments;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.evnovio.petralex.R;
import com.evnovio.petralex.TestActivity;
import com.evnovio.petralex.lib.sa.AudioSystem;
import com.evnovio.petralex.lib.sound.Tone.Ear;
import com.evnovio.petralex.lib.sound.Tone.OnToneListener;
import com.evnovio.petralex.models.Profile;

import static com.evnovio.petralex.lib.sound.Tone.frequencies;

/**
 * Supplies the left-then-right ear flow, the slider layout and the wave animation on top of state
 * held by FragmentTestProcess, such as currentNum, currentEar, fcvList, newProfile and isTesting.
 */
public class FragmentTestProcessLR extends FragmentTestProcess {

    /**
     * Hidden until the first tone starts; its label switches between skipping the ear and going
     * back one frequency.
     */
    Button mButtonBackFreq;
    ImageView headsetImage;
    ImageView waveImage;
    ImageView waveGradientImage;
    /**
     * Reassigned on every getSliderFragment call, so after changeEar these refer to the new
     * slider's views.
     */
    RelativeLayout waveMainRoot, waveRoot;
    LayoutParams waveMainRootParams, waveRootParams, waveImageParams, waveGradientImageParams;
    /**
     * The single running sweep; it is cancelled before a new one starts, in stopWaveAnimation and
     * in onDestroyView.
     */
    private ValueAnimator mWaveAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_hearing_test, null);
        activity = (TestActivity) getActivity();
        sliderContainer = (RelativeLayout) view.findViewById(R.id.sliderContainer);
        // headsetRootWidth is 80% of the display width in integer pixels, e.g. 1080 gives 864.
        screenWidth = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        headsetRootWidth = screenWidth * 8 / 10;
        ActionBar actionBar = activity.getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Must come after screenWidth and headsetRootWidth are set, because getSliderFragment
        // sizes the wave views from them.
        sliderFragment = getSliderFragment();
        sliderContainer.addView(sliderFragment, 0);
        LinearLayout frequenciesContainer = (LinearLayout) view.findViewById(R.id.frequenciesContainer);
        // Reads frequencies[0..7], so that array needs at least eight entries; indicators are
        // numbered 1 to 8, matching the 1-based index the tone callbacks subtract 1 from.
        for (int i = 0; i < 8; i++) {
            FrequencyCircleView fcv = new FrequencyCircleView(activity, i + 1, frequencies[i]);
            if (i == 0) {
                // Only the first indicator starts active, with argument 0 where later transitions
                // pass 500.
                fcv.setIsActive(0);
            }
            fcvList.add(fcv);
            frequenciesContainer.addView(fcv);
        }
        newProfile = new Profile();
        // Shared by startBtn and pressBtn, and called again from onComplete so a finished tone
        // advances to the next frequency without a tap.
        final OnClickListener onClickListener = new OnClickListener() {

            @Override
            public void onClick(final View view) {
                // Without a wired headset the interrupt dialog is shown here, and the warning
                // dialog below also returns before any tone starts.
                if (!AudioSystem.isWiredHeadsetOn()) {
                    showInterruptDialog();
                }
                // pressBtn is disabled for 400 ms to absorb rapid repeat taps; the posted runnable
                // re-enables it even when the method returns early below.
                pressBtn.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pressBtn.setEnabled(true);
                    }
                }, 400);
                // A false result stops before any test state changes.
                if (!checkMaxDeviceVolume()) {
                    return;
                }
                if (!AudioSystem.isWiredHeadsetOn()) {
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
                // Kept so onComplete can call this same handler and move on to the next frequency.
                final OnClickListener listener = this;
                // Stops the playing tone first so two tones never overlap.
                if (currentFcv != null) {
                    if (currentFcv.isPlaying()) {
                        currentFcv.stopTone();
                    }
                }
                // currentNum equals the list size after an ear's eighth tone; the right ear then
                // finishes, while the left ear calls changeEar, which resets currentNum to 0 and
                // continues with the first right-ear frequency.
                if (fcvList.size() == currentNum) {
                    if (currentEar != Ear.EAR_LEFT) {
                        finishTesting();
                        return;
                    } else {

                        changeEar();
                    }
                }
                // currentNum is the 0-based index of the next frequency; the increment below turns
                // it into the 1-based number passed to startTone.
                currentFcv = fcvList.get(currentNum);
                startAnimation();
                // The first click swaps the start button for the press button and logs the start
                // event without sliding, since indicator 0 is already active; later clicks move
                // the active mark and slide the image.
                if (isTesting == false) {
                    isTesting = true;
                    startBtn.setVisibility(View.GONE);
                    pressBtn.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("HEARING_TEST_START_CLICK_START", bundle);
                } else {
                    currentFcv.setIsActive(500);
                    if (currentNum - 1 >= 0) {
                        fcvList.get(currentNum - 1).setIsPrevious(500);
                    }
                    slideImage();
                }

                mButtonBackFreq.setVisibility(View.VISIBLE);
                // At an ear's first frequency the back button offers skipping the ear instead of
                // going back.
                if (0 == currentNum) {
                    mButtonBackFreq.setText(R.string.btn_skip_ear);
                } else {
                    mButtonBackFreq.setText(R.string.btn_back_frequency);
                }
                currentNum++;
                // Example: currentNum 3 starts the tone with index 3, whose callbacks store under
                // frequencies[2]. Both onStop and onComplete write the value into the current
                // ear's map.
                currentFcv.startTone(currentEar, currentNum, new OnToneListener() {
                    @Override
                    public void onStop(int frequencyIndex, double frequencyDbValue) {
                        if (currentEar == Ear.EAR_LEFT) {
                            newProfile.frequencyValuesLeft.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                        } else {
                            newProfile.frequencyValuesRight.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                        }
                    }

                    @Override
                    public void onComplete(int frequencyIndex, double frequencyDbValue) {
                        if (currentEar == Ear.EAR_LEFT) {
                            newProfile.frequencyValuesLeft.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                        } else {
                            newProfile.frequencyValuesRight.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                        }
                        // Posting defers the next click to the UI thread's queue instead of
                        // calling it inside the tone callback.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onClick(view);
                            }
                        });
                    }
                });
            }
        };
        startBtn = (Button) view.findViewById(R.id.startBtn);
        startBtn.setOnClickListener(onClickListener);
        pressBtn = (Button) view.findViewById(R.id.pressBtn);
        pressBtn.setOnClickListener(onClickListener);
        mButtonBackFreq = (Button) view.findViewById(R.id.btn_back_frequency);
        mButtonBackFreq.setVisibility(View.INVISIBLE);
        mButtonBackFreq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Stops the current tone before moving back or switching ear.
                if (currentFcv != null) {
                    if (currentFcv.isPlaying()) {
                        currentFcv.stopTone();
                    }
                }
                // Going back from the first frequency skips the left ear or ends the test
                if (0 >= currentNum - 1) {
                    // On the left ear the left results are cleared, the right ear begins and its
                    // first tone starts at once; on the right ear the test ends only if the left
                    // ear was not skipped, otherwise nothing more happens.
                    if (currentEar == Ear.EAR_LEFT) {
                        newProfile.frequencyValuesLeft.clear();
                        // Makes changeEar hide the back button and prevents ending the test from
                        // the right ear's first frequency.
                        mFlagSkipLeftEar = true;
                        changeEar();
                        // changeEar has set currentNum to 0, so this plays the right ear's first
                        // frequency and leaves currentNum at 1.
                        currentFcv = fcvList.get(currentNum);
                        currentNum++;
                        currentFcv.startTone(currentEar, currentNum, new OnToneListener() {
                            @Override
                            public void onStop(int frequencyIndex, double frequencyDbValue) {
                                if (currentEar == Ear.EAR_LEFT) {
                                    newProfile.frequencyValuesLeft.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                                } else {
                                    newProfile.frequencyValuesRight.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                                }
                            }

                            @Override
                            public void onComplete(int frequencyIndex, double frequencyDbValue) {
                                if (currentEar == Ear.EAR_LEFT) {
                                    newProfile.frequencyValuesLeft.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                                } else {
                                    newProfile.frequencyValuesRight.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                                }
                                v.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Completion continues through the forward listener, so
                                        // the test carries on as if the press button were tapped.
                                        onClickListener.onClick(v);
                                    }
                                });
                            }
                        });
                    } else if (!mFlagSkipLeftEar) {
                        // Right-ear results are cleared before finishing.
                        newProfile.frequencyValuesRight.clear();
                        finishTesting();
                    }
                    return;
                }
                // currentNum 2 means stepping back to the first frequency; the button becomes
                // skip-ear, or is hidden when the left ear was skipped.
                if (currentNum == 2) {
                    if (mFlagSkipLeftEar) {
                        mButtonBackFreq.setVisibility(View.INVISIBLE);
                    } else {
                        mButtonBackFreq.setText(R.string.btn_skip_ear);
                    }
                }

                // Example: with currentNum 4 (index 3 playing), index 3 is marked previous, index
                // 2 active, currentNum becomes 3 and the third frequency replays.
                currentFcv.setIsPrevious(500);
                fcvList.get(currentNum - 2).setIsActive(500);
                slideImageBack();
                currentNum--;
                currentFcv = fcvList.get(currentNum - 1);
                // Same callbacks as the forward path; onComplete resumes forward progress through
                // onClickListener.
                currentFcv.startTone(currentEar, currentNum, new OnToneListener() {
                    @Override
                    public void onStop(int frequencyIndex, double frequencyDbValue) {
                        if (currentEar == Ear.EAR_LEFT) {
                            newProfile.frequencyValuesLeft.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                        } else {
                            newProfile.frequencyValuesRight.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                        }
                    }

                    @Override
                    public void onComplete(int frequencyIndex, double frequencyDbValue) {
                        if (currentEar == Ear.EAR_LEFT) {
                            newProfile.frequencyValuesLeft.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                        } else {
                            newProfile.frequencyValuesRight.put(frequencies[frequencyIndex - 1], frequencyDbValue);
                        }
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                onClickListener.onClick(v);
                            }
                        });
                    }
                });
            }
        });
        return view;
    }

    /**
     * Switches to the right ear at its first frequency; called when the left ear's last frequency
     * is done or the left ear is skipped.
     */
    protected void changeEar() {
        currentNum = 0;
        currentEar = Ear.EAR_RIGHT;
        if (mFlagSkipLeftEar) {
            mButtonBackFreq.setVisibility(View.INVISIBLE);
        } else {
            mButtonBackFreq.setVisibility(View.VISIBLE);
            // Marks the indicator of the last left-ear tone as previous, since the right ear
            // restarts at index 0.
            currentFcv.setIsPrevious(500);
        }
        // Looked up through the activity, so this finds the headset image of the slider still
        // attached before it is replaced below.
        ImageView image = (ImageView) activity.findViewById(R.id.headsetImage);
        image.setImageDrawable(getResources().getDrawable(R.drawable.headset_test_right));

        // The width is read again so the rebuilt slider uses the current display width.
        screenWidth = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        headsetRootWidth = screenWidth * 8 / 10;

        sliderFragment = getSliderFragment();
        // Relies on the slider sitting at child index 0, where onCreateView and this method add
        // it.
        sliderContainer.removeViewAt(0);
        sliderContainer.addView(sliderFragment, 0);
    }

    @Override
    protected RelativeLayout getSliderFragment() {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout depends on currentEar, so changeEar sets the ear before calling this.
        RelativeLayout view = (RelativeLayout) inflater.inflate(currentEar == Ear.EAR_LEFT ? R.layout.ht_process_flipper_item_left : R.layout.ht_process_flipper_item_right, null, false);
        headsetImage = (ImageView) view.findViewById(R.id.headsetImage);
        waveImage = (ImageView) view.findViewById(R.id.waveImage);
        waveGradientImage = (ImageView) view.findViewById(R.id.waveGradientImage);
        waveMainRoot = (RelativeLayout) view.findViewById(R.id.waveMainRoot);
        waveRoot = (RelativeLayout) view.findViewById(R.id.waveRoot);

        headsetImage.setImageResource(currentEar == Ear.EAR_LEFT ? R.drawable.headset_test_left : R.drawable.headset_test_right);


        waveMainRootParams = (LayoutParams) waveMainRoot.getLayoutParams();
        waveRootParams = (LayoutParams) waveRoot.getLayoutParams();
        waveImageParams = (LayoutParams) waveImage.getLayoutParams();
        waveGradientImageParams = (LayoutParams) waveGradientImage.getLayoutParams();

        // Example with headsetRootWidth 864 and screen 1080: the left ear gives waveRoot a left
        // margin of 39 and waveMainRoot a left margin of 108; the right ear gives a right margin
        // of 39 and a left margin of 216.
        waveMainRootParams.width = headsetRootWidth;


        if (currentEar == Ear.EAR_LEFT) {
            waveRootParams.leftMargin = headsetRootWidth / 22;
            waveMainRootParams.leftMargin = screenWidth / 10;
        } else {
            waveRootParams.rightMargin = headsetRootWidth / 22;
            waveMainRootParams.leftMargin = screenWidth / 5;
        }

        // Half the headset width, e.g. 432.
        waveImageParams.width = headsetRootWidth / 2;

        waveMainRoot.setLayoutParams(waveMainRootParams);
        waveImage.setLayoutParams(waveImageParams);


        waveRoot.setLayoutParams(waveRootParams);
        waveMainRoot.setLayoutParams(waveMainRootParams);

        // Example: (864 * 3 / 5) * 174 / 370 = 518 * 174 / 370 = 243 px after integer division.
        waveGradientImageParams.width = (waveMainRootParams.width * 3 / 5) * 174 / 370;
        waveGradientImage.setLayoutParams(waveGradientImageParams);

        // Params are re-read after being applied; the bottom margin becomes 864 / 20 = 43 and the
        // width 432.
        waveRootParams = (LayoutParams) waveRoot.getLayoutParams();
        waveRootParams.bottomMargin = headsetRootWidth / 20;
        waveRootParams.width = headsetRootWidth / 2;
        waveRoot.setLayoutParams(waveRootParams);

        // Restarts the sweep on the new views when a slider is rebuilt mid-test, as after
        // changeEar.
        if (isTesting) {
            startWaveAnimation();
        }

        // Sets the id on the returned slider.
        view.setId(R.id.sliderFragment);
        return view;
    }


    @Override
    protected void slideImage() {
        // Moves the slider one parent width to the left over 150 ms, then brings it in from the
        // right over another 150 ms.
        final TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        slideIn.setDuration(150);
        TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        slideOut.setDuration(150);

        slideOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The incoming half starts only once the outgoing half has ended, so the two never
                // overlap.
                sliderFragment.startAnimation(slideIn);
                sliderFragment.animate();
            }
        });
        sliderFragment.startAnimation(slideOut);
        sliderFragment.animate();
    }

    @Override
    protected void slideImageBack() {
        // Mirror of slideImage: out to the right, then in from the left, 150 ms each.
        final TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        slideIn.setDuration(150);
        TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        slideOut.setDuration(150);

        slideOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                sliderFragment.startAnimation(slideIn);
                sliderFragment.animate();
            }
        });
        sliderFragment.startAnimation(slideOut);
        sliderFragment.animate();
    }

    @Override
    protected void startAnimation() {
        // Guards against being called before a slider exists.
        if (sliderFragment != null) {
            startWaveAnimation();
        }
    }

    @Override
    protected void stopAnimation() {
        // Same guard as startAnimation before touching the wave views.
        if (sliderFragment != null) {
            stopWaveAnimation();
        }
    }

    @Override
    public void startWaveAnimation() {
        // The wave is made visible again, since stopWaveAnimation hides it.
        waveRoot.setVisibility(View.VISIBLE);
        if (mWaveAnimator != null) {
            mWaveAnimator.cancel();
        }
        if (currentEar == Ear.EAR_LEFT) {
            final LayoutParams newWaveImageParams = (LayoutParams) waveGradientImage.getLayoutParams();
            // Example: a 432 px wave image and a 243 px gradient sweep the gradient's left margin
            // from 0 to 189 px every 1200 ms, restarting each cycle.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, waveImageParams.width - waveGradientImageParams.width);
            mWaveAnimator = valueAnimator;
            valueAnimator.addUpdateListener(new AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame writes the margin and requests layout so the gradient moves
                    // across the wave.
                    newWaveImageParams.leftMargin = (Integer) valueAnimator.getAnimatedValue();
                    waveGradientImage.requestLayout();
                }
            });
            // An animator with INFINITE repeats is started on every call; any earlier one was
            // cancelled above, so only one sweep runs at a time.
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setDuration(1200);
            valueAnimator.start();
        } else {
            final LayoutParams newWaveImageParams = (LayoutParams) waveGradientImage.getLayoutParams();
            // The right ear runs the same sweep in reverse, from 189 back to 0.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(waveImageParams.width - waveGradientImageParams.width, 0);
            mWaveAnimator = valueAnimator;
            valueAnimator.addUpdateListener(new AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    newWaveImageParams.leftMargin = (Integer) valueAnimator.getAnimatedValue();
                    waveGradientImage.requestLayout();
                }
            });
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setDuration(1200);
            valueAnimator.start();
        }
    }

    /**
     * Hides the wave views and cancels the running animator.
     */
    @Override
    public void stopWaveAnimation() {
        // GONE also removes the wave views from layout while no tone is playing.
        waveRoot.setVisibility(View.GONE);
        if (mWaveAnimator != null) {
            // Cleared to null so repeat calls and onDestroyView skip the cancel.
            mWaveAnimator.cancel();
            mWaveAnimator = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The animator repeats forever, so it is cancelled here to stop it updating views after
        // they are destroyed.
        if (mWaveAnimator != null) {
            mWaveAnimator.cancel();
            mWaveAnimator = null;
        }
        super.onDestroyView();
    }

}
