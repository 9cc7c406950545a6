package listeners;

import android.widget.SeekBar;

import com.evnovio.belraro.R;

import settings.AppSettings;

/**
 * The sound settings' sliders (kind 4 on the Settings tab, 3 on the lessons' settings page): gain 0 to 1,
 * the noise reduction range from 1, and balance, treble and bass from -1 to 1 across the bar.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Object fragment;
    public final int kind;

    public SeekListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        AppSettings settings = AppSettings.INSTANCE;
        double centred = progress * 2.0 / seekBar.getMax() - 1.0;
        int id = seekBar.getId();
        if (id == R.id.gainseek || id == R.id.seekBar_first) {
            settings.setOutputGain(progress / (double) seekBar.getMax());
        } else if (id == R.id.rangeseek || id == R.id.seekBar_second) {
            settings.setDenoiserValue(progress + 1);
        } else if (id == R.id.balansSeekBar || id == R.id.seekBar_1) {
            settings.setBalance(centred);
        } else if (id == R.id.trebleSeekBar || id == R.id.seekBar_2) {
            settings.setTreble(centred);
        } else if (id == R.id.bassSeekBar || id == R.id.seekBar_3) {
            settings.setBass(centred);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
