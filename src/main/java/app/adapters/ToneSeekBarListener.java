/*
 * Seek bar listener for one frequency band of a ToneTestFragment. Touching the bar checks the
 * audio route and volume; when both allow it, it starts a tone at the bar's level and sets the
 * owner's trackingTouch. Moving the bar then adjusts the running tone's level, and releasing it
 * stores the new limit and stops the tone. trackingTouch links the start and stop callbacks, so a
 * touch refused at the start writes nothing on release.
 */
package app.adapters;

import android.widget.SeekBar;

import audio.VolumeTracker;
import audioroute.DeviceState;
import app.icons.AppUtils;
import app.icons.IconResources;
import app.subscription2.DismissListener;
import audio.tone.RampToneThread;
import audio.tone.ToneGenerator;
import f.g_2;
import za.Intrinsics;

/**
 * Handles all the seekbar events.
 */
public final class ToneSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int index;
    public final ToneTestFragment owner;

    public ToneSeekBarListener(ToneTestFragment sec, int pos) {
        this.owner = sec;
        this.index = pos;
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int pos, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ToneGenerator toneGenerator = this.owner.tone;
        if (toneGenerator != null) {
            // The level is pos/max, for example 30 of 100 gives 0.3. Nothing happens when no tone
            // thread is running, as after a refused touch.
            double max = ((((double) pos) * 1.0d) / ((double) seekBar.getMax()));
            RampToneThread toneThread = toneGenerator.toneThread;
            if (toneThread != null) {
                toneThread.setTargets(0.0d, max);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toneBelraro");
            throw null;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");

        // Route 0 shows a choice dialog instead of a tone, and trackingTouch is then cleared at
        // the end of the method.
        if (DeviceState.sharedInstance.getCurrentRoute() == 0) {

            IconResources.INSTANCE.showChoiceDialog(this.owner.requireContext());
        }
        else {

            VolumeTracker tracker = VolumeTracker.INSTANCE;
            // A tone may start only when the tracked volume equals its targetVolume; otherwise the
            // error dialog below is shown and trackingTouch is cleared.
            boolean inFree = tracker.getVolume() == tracker.targetVolume;
            boolean freeTestAllowed = inFree;
            if (freeTestAllowed) {

                // Start the tone at the current seek bar level
                owner.trackingTouch = true;
                ToneGenerator toneGenerator = this.owner.tone;
                if (toneGenerator != null) {
                    double frequency = AppUtils.testFrequencies[index];
                    double level = ((((double) seekBar.getProgress()) * 1.0d) / ((double) seekBar.getMax()));
                    int ear = this.owner.ear;
                    if (ear != 0) {
                        toneGenerator.start(frequency, -1, 0.0d, level, ear);
                        // Returning here leaves trackingTouch true, which is what lets
                        // onStopTrackingTouch save the result.
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ear");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("toneBelraro");
                    throw null;
                }
            }
            else {

                // Tone playback is not allowed: show an error dialog
                int marker = ToneTestFragment.DEFAULT_TEST_CODE;
                g_2 builder = new g_2(this.owner.requireActivity());
                builder.s(2131951690);
                builder.o();
                builder.p(2131951685);
                builder.r(2131951649, new DismissListener(11));
                builder.i().show();
            }
        }
        owner.trackingTouch = false;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        if (this.owner.trackingTouch) {
            double scale = -this.owner.range;
            double one = (double) 1;
            double progress = one - ((((double) seekBar.getProgress()) * 1.0d) / ((double) seekBar.getMax()));
            double[] limits = this.owner.limits;
            if (limits != null) {
                // The stored limit is (1 - progress/max) * -range, the inverse of how
                // ToneTestFragment places the bar. Progress 30 of 100 gives -70, and a limit of
                // -70 puts the bar back at 30.
                limits[this.index] = progress * scale;
                ToneGenerator toneGenerator = this.owner.tone;
                if (toneGenerator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toneBelraro");
                    throw null;
                }
                Thread thread = toneGenerator.toneThread;
                if (thread != null) {
                    // The tone thread is interrupted and dropped, so later progress changes no
                    // longer reach it and the next allowed touch starts a new one.
                    thread.interrupt();
                    toneGenerator.toneThread = null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("limits");
                throw null;
            }
        }
    }
}
