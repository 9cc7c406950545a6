/*
 * Abstract base for the hearing-test screens: keeps the state they share (the profile being built,
 * current ear, list of FrequencyCircleView items, current index and testing flags) plus the
 * audio-focus, volume and interruption handling common to them. onResume gets an AudioManager and
 * requests music focus; onPause gives it back and calls pause(), which marks a playing tone as
 * interrupted, stops it and restores any volume checkMaxDeviceVolume saved. Interruption from
 * focus loss or pausing leads to a non-cancelable dialog that goes back to
 * FragmentTestInstructions. Subclasses supply the buttons, slider and wave animation, and
 * finishTesting passes the static newProfile on to FragmentTestFinish.
 */
package com.evnovio.petralex.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.petralex.R;
import com.evnovio.petralex.TestActivity;
import com.evnovio.petralex.extend.views.ExFragmentActivity;
import com.evnovio.petralex.lib.sa.AudioSystem;
import com.evnovio.petralex.lib.sound.Tone;
import com.evnovio.petralex.models.Profile;

import java.util.ArrayList;

public abstract class FragmentTestProcess extends Fragment implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Static, so it is shared by every instance of every subclass and outlives one fragment; it
     * must be non-null before finishTesting, which prints and parcels it.
     */
    protected static Profile newProfile;
    
    /**
     * Context for dialogs and preferences; this class never assigns it, so it must be set before
     * any dialog or pause() runs.
     */
    protected TestActivity activity;
    
    protected ArrayList<FrequencyCircleView> fcvList = new ArrayList<FrequencyCircleView>();
    
    protected Button pressBtn;
    protected Button startBtn;
    
    protected Tone.Ear currentEar = Tone.Ear.EAR_LEFT;
    
    /**
     * isTesting gates the step-back in reallyExit's cancel button.
     */
    protected boolean isTesting = false;
    /**
     * Set by showInterruptDialog and by pause() when a tone was playing; nothing here clears it,
     * so once true every onResume shows the interruption dialog.
     */
    protected boolean htWasInterrupted = false;
    
    protected FrequencyCircleView currentFcv;
    
    /**
     * Index of the current test step; reallyExit's cancel button moves it back by one while
     * testing.
     */
    protected int currentNum = 0;
    
    protected boolean mFlagSkipLeftEar = false;
    
    /**
     * Assigned in onResume; onPause and checkMaxDeviceVolume rely on that having run.
     */
    protected AudioManager am;
    
    protected FirebaseAnalytics mFirebaseAnalytics;
    
    protected RelativeLayout sliderContainer;
    protected int screenWidth; //размер экрана (ширина)
    protected int headsetRootWidth; //размер root-контейнера в картинках наушников 
    protected RelativeLayout sliderFragment; //sliderFragment - внутренний контейнер для слайдов (двух картинок)

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Used by reallyExit to log the close event.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        // Focus is released before pause() so focus changes stop reaching onAudioFocusChange.
        am.abandonAudioFocus(this);
        
        pause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        am = new AudioSystem().audioManager();
        // Requests lasting focus on the music stream with this fragment as listener, so focus
        // losses arrive in onAudioFocusChange.
        am.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                             AudioManager.AUDIOFOCUS_GAIN);
        
        // Covers an interruption recorded while paused: the only button leaves the test for the
        // instructions screen.
        if (htWasInterrupted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.std_warning_bold);
            builder.setMessage(R.string.test_process_dialog_message_interrupted_process);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    ((TestActivity)getActivity()).setFragment(new FragmentTestInstructions());
                }
            });
            builder.show();
        }
    }
        
    /**
     * Returns true only when the music volume is already at maximum. Otherwise it shows a dialog
     * and returns false at once, before the user answers, so callers must check again. With max 15
     * and current 9, Setup stores 9 under "currentVolume" and sets 15 with flags 0 (no volume UI);
     * pause() later restores 9.
     */
    protected boolean checkMaxDeviceVolume() {
        if (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) != am.getStreamVolume(AudioManager.STREAM_MUSIC)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.std_warning_bold);
            builder.setMessage(R.string.test_process_dialog_message_warning_max_device_volume);
            builder.setNegativeButton(R.string.std_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton(R.string.std_setup, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    
                    editor.putInt("currentVolume", am.getStreamVolume(AudioManager.STREAM_MUSIC));
                    
                    editor.apply();
                    
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                }
            });
            builder.show();
            
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Playback stops before the dialog opens. The negative button (OK) leaves the test; the
     * getActivity() check skips navigation if the fragment is no longer attached. The positive
     * button (Cancel) keeps it: with currentNum 3 and isTesting true it goes to 2, then testing is
     * cleared.
     */
    public void reallyExit() {
        stopPlaying();
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.std_warning_bold);
        builder.setMessage(R.string.test_process_dialog_message_process_stop);
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (getActivity() != null) {
                    Bundle params = new Bundle();
                    mFirebaseAnalytics.logEvent("HEARING_TEST_START_CLICK_CLOSE", params);
                    
                    ((TestActivity) getActivity()).setFragment(new FragmentTestInstructions());
                }
            }
        });
        builder.setPositiveButton(R.string.std_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (currentNum > 0 && isTesting)
                    currentNum--;
                isTesting = false;
            }
        });
        builder.show();
    }
    
    // прервали  и не завили что хотят начать заново
    public boolean isInterrupted() {
        return htWasInterrupted;
    }
    
    public void showInterruptDialog() {
        // The flag is set before the dialog shows, so a resume before OK is tapped shows the
        // dialog again through onResume.
        htWasInterrupted = true;
        
        stopPlaying();
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.std_warning_bold);
        builder.setMessage(R.string.test_process_dialog_message_interrupted_process);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.std_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ((TestActivity)getActivity()).setFragment(new FragmentTestInstructions());
            }
        });
        builder.show();
    }

    // остановка тона, слайдера, возврат исходного вида фрагмента
    protected void stopPlaying() {
        // Expects startBtn and pressBtn to be set, which this class never does; it ends with Start
        // shown and the press button hidden.
        stopAnimation();
        
        if (currentFcv != null)
            currentFcv.interruptTone();
        
        startBtn.setVisibility(View.VISIBLE);
        pressBtn.setVisibility(View.GONE);
    }
    
    protected abstract RelativeLayout getSliderFragment();
    
    // промежуточная анимация слайдера при переходе с одной картинки на другую
    protected void slideImage() {
        // slideOut moves the slider from its place one width to the left in 150 ms, and its end
        // listener then starts slideIn from one width to the right back to 0, so a switch takes
        // about 300 ms.
        final Animation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,  1, Animation.RELATIVE_TO_SELF,  0, //start and end for x axis
                Animation.RELATIVE_TO_SELF,  0, Animation.RELATIVE_TO_SELF,  0); //start and end for y axis
        slideIn.setDuration(150); //millis
        
        final Animation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,  0, Animation.RELATIVE_TO_SELF,  -1, //start and end for x axis
                Animation.RELATIVE_TO_SELF,  0, Animation.RELATIVE_TO_SELF,  0); //start and end for y axis
        slideOut.setDuration(150); //millis
        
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
    
    // промежуточная анимация слайдера при переходе обратно на предыдущую картинку
    protected void slideImageBack() {
        // Mirrors slideImage: out to the right, then in from the left. Both methods need
        // sliderFragment set, as they do not check it for null.
        final Animation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,  -1, Animation.RELATIVE_TO_SELF,  0, //start and end for x axis
                Animation.RELATIVE_TO_SELF,  0, Animation.RELATIVE_TO_SELF,  0); //start and end for y axis
        slideIn.setDuration(150); //millis
        
        final Animation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,  0, Animation.RELATIVE_TO_SELF,  1, //start and end for x axis
                Animation.RELATIVE_TO_SELF,  0, Animation.RELATIVE_TO_SELF,  0); //start and end for y axis
        slideOut.setDuration(150); //millis
        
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
    
    // старт анимации слайдера
    protected void startAnimation() {
        // The null check lets screens with no slider skip the wave animation; stopAnimation uses
        // the same guard.
        if (sliderFragment != null)
            startWaveAnimation();
    }
    
    protected abstract void startWaveAnimation();
    
    // остановка анимации слайдреа
    protected void stopAnimation() {
        if (sliderFragment != null)
            stopWaveAnimation();
    }
    
    protected abstract void stopWaveAnimation();
    
    protected void finishTesting() {
        newProfile.print();
        
        // The profile travels under the key "profile" as a Parcelable; the host activity must be
        // an ExFragmentActivity.
        FragmentTestFinish fragment = new FragmentTestFinish();
        Bundle data = new Bundle();
        data.putParcelable("profile", newProfile);
        fragment.setArguments(data);
        
        ((ExFragmentActivity) getActivity()).setFragment(fragment);
    }
    
    public void pause() {
        // Only a tone that is actually playing marks the test as interrupted; the animation stops
        // in every case.
        if (currentFcv != null && currentFcv.isPlaying()) {
            htWasInterrupted = true;
            currentFcv.interruptTone();
        }
        
        stopAnimation();

        // Looks up its own AudioManager from the activity instead of using the field.
        AudioManager am =(AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Restores the volume saved by checkMaxDeviceVolume. It leaves the volume alone if nothing
        // was saved.
        if (sharedPreferences.contains("currentVolume")) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, sharedPreferences.getInt("currentVolume", 50), 0);
            sharedPreferences.edit().remove("currentVolume").apply();
        }
    }
    
    @Override
    public void onAudioFocusChange(int focusChange) {
        // -1 is AudioManager.AUDIOFOCUS_LOSS; transient losses (-2, -3) and regained focus leave
        // the test running.
        if (focusChange == -1) {
            showInterruptDialog();
        }
    }
}
