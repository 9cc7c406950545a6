/*
 * Reacts to the settings' profile radio by switching between tuned-profile mode and the
 * amplification radios in the group passed in. It reads the current profile from the shared effect
 * and stores the mode in the fragment's prefs.
 */
package app.recording;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import app.subscription2.PositiveClickListener;

import belraro.settings.SettingsFragment;

import com.evnovio.belraro.R;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.ndk.MediaManager;

/**
 * The settings' profile radio (kind 1). Checked: the tuned profile plays in mode 5 and the amplification
 * radios hide; an untuned profile is first offered its tuning. Unchecked: the radios show again and, when
 * none is checked, the stored amplification comes back.
 */
public final class ProfileRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final RadioGroup modes;
    public final int kind;

    public ProfileRadioListener(SettingsFragment fragment, RadioGroup modes, int kind) {
        this.fragment = fragment;
        this.modes = modes;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            fragment.prefs.setTunedMode(false);
            fragment.modeRow.setVisibility(View.VISIBLE);
            // -1 means no radio in the group is checked; the stored compressionType is clamped to
            // 1 to 4 and picked from ids, so 0 gives rbtnActive and 7 gives rbtnHome.
            if (modes.getCheckedRadioButtonId() == -1) {
                int[] ids = {R.id.rbtnActive, R.id.rbtnRoom, R.id.rbtnNight, R.id.rbtnHome};
                // check() notifies the group's listeners before it returns, so skipUncheck is set
                // first to be in place during that call.
                fragment.skipUncheck = true;
                modes.check(ids[Math.max(1, Math.min(4, fragment.prefs.compressionType)) - 1]);
            }
            return;
        }
        Profile profile = MediaManager.INSTANCE.getBelraroEffect().getCurrentProfile();
        if (profile == null) {
            // Unchecking here calls this listener again with checked false, which runs the branch
            // above and restores the radios.
            button.setChecked(false);
        } else if (profile.getFlagBelraro()) {
            fragment.prefs.setTunedMode(true);
            modes.clearCheck();
            fragment.modeRow.setVisibility(View.GONE);
        } else {
            button.setChecked(false);
            new AlertDialog.Builder(fragment.requireContext())
                    .setMessage(R.string.text_belraro_tune)
                    .setPositiveButton(android.R.string.yes, new PositiveClickListener(fragment, 2))
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
    }
}
