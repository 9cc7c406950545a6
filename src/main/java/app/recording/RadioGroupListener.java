package app.recording;

import android.widget.RadioGroup;

import com.evnovio.belraro.R;

/** The lessons' settings page: its amplification radios (kind 0) set the compression type 1..4 and uncheck the stop radio. */
public final class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int kind;

    public RadioGroupListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        int[] ids = {R.id.radio_400, R.id.radio_800, R.id.radio_1600, R.id.radio_3200};
        for (int i = 0; i < ids.length; i++) {
            if (id == ids[i]) {
                fragment.stopRadio.setChecked(false);
                fragment.settings.setCompressionType(i + 1);
            }
        }
    }
}
