package app.recording;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * The lessons' settings page: its stop radio (kind 0) turns to mode 5, the profile's own tuning, and hides
 * the amplification radios; unchecked, they show again.
 */
public final class StopRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final RadioGroup group;
    public final int kind;

    public StopRadioListener(SettingsFragment fragment, RadioGroup group, int kind) {
        this.fragment = fragment;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.stopRow.setVisibility(checked ? View.GONE : View.VISIBLE);
        if (checked) {
            fragment.settings.setMode(5);
            group.clearCheck();
        }
    }
}
