package listeners;

import android.widget.SeekBar;

import settings.AppSettings;

/**
 * Home's round volume slider (kind 5 on ActiveProfileFragment, 6 on HomeFragment): its position
 * is the processor's output gain, 0 to 1.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Object fragment;
    public final int kind;

    public SeekBarChangeListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            AppSettings.INSTANCE.setOutputGain(progress / (double) seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
