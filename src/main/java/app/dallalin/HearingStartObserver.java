/*
 * Observes values for NoiseTestFragment, with the branch chosen by action code, and acts only
 * while its test is running. Action 0 treats any new value as a lost headset: it resets the test
 * and shows a notice. Other codes reset the test when the value differs from the tracker's target
 * volume, then show a dialog whose OK, through HearingDialogClickListener action 1, restores that
 * volume. Neither dialog can be dismissed without its button.
 */
package app.dallalin;

import androidx.lifecycle.Observer;

import com.evnovio.belraro.R;

import app.subscription2.DismissListener;
import androidx.appcompat.app.AlertDialog;

public final class HearingStartObserver implements Observer {

    public final int action;
    public final NoiseTestFragment fragment;

    public HearingStartObserver(NoiseTestFragment noiseTestFragment, int action) {
        this.action = action;
        this.fragment = noiseTestFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        NoiseTestFragment noiseTestFragment = fragment;
        switch (action) {
            case 0:
                Integer num = (Integer) obj;
                // The value itself is not inspected; any emission during a test counts.
                if (noiseTestFragment.testRunning) {
                    noiseTestFragment.resetTest();

                    AlertDialog.Builder builder = new AlertDialog.Builder(noiseTestFragment.requireActivity());
                    builder.setTitle(R.string.test_interrupted_auto_dialog_title);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.no_headphones_message_text);
                    builder.setPositiveButton(R.string.ok, new DismissListener(2));
                    builder.create().show();
                    return;
                }
                return;
            default:
                int intValue = ((Integer) obj).intValue();
                // Values equal to the target, or values arriving with no test running, change
                // nothing.
                if (intValue != noiseTestFragment.volumeTracker.targetVolume &&
                        noiseTestFragment.testRunning) {

                    noiseTestFragment.resetTest();

                    AlertDialog.Builder builder = new AlertDialog.Builder(noiseTestFragment.requireActivity());
                    builder.setTitle(R.string.test_interrupted_auto_dialog_title);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.hearing_mic_dialog_message1_text);
                    builder.setPositiveButton(R.string.ok,
                            new HearingDialogClickListener(noiseTestFragment, 1));
                    builder.create().show();
                    return;
                }
                return;
        }
    }
}
