package callbacks;

import android.widget.CompoundButton;

import lorranor.model.LorranorProfileFragment;

/** The tinnitus profile's switch: turns the tinnitus relief of the sound processing on or off. */
public final class ProfileCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LorranorProfileFragment fragment;
    public final int kind;

    public ProfileCheckListener(LorranorProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        fragment.getPreferences().setLorranor(isChecked);
    }
}
