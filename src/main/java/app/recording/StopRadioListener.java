package app.recording;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.ndk.MediaManager;

/**
 * The lessons' settings page: its stop radio (kind 0) turns to mode 5, the tuned profile's own sound, and
 * hides the amplification radios; unchecked, or with no tuned profile, they show again.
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
        Profile profile = MediaManager.INSTANCE.getBelraroEffect().getCurrentProfile();
        if (checked && (profile == null || !profile.getFlagBelraro())) {
            button.setChecked(false);
            return;
        }
        fragment.stopRow.setVisibility(checked ? View.GONE : View.VISIBLE);
        fragment.settings.setTunedMode(checked);
        if (checked) {
            group.clearCheck();
        }
    }
}
