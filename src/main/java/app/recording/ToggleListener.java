package app.recording;

import android.widget.CompoundButton;

/** The lessons' settings page: kind 0 locks the gain bar, kind 1 turns the noise reduction range on. */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int kind;

    public ToggleListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) {
            fragment.settings.setGainLocked(checked);
            fragment.firstSeekBar.setEnabled(!checked);
        } else {
            fragment.settings.setDenoiserFlag(checked);
            fragment.secondSeekBar.setEnabled(checked);
        }
    }
}
