/*
 * Holds the Home screen's views for an active profile: the range dial, action button, microphone
 * switch, weak and strong toggles, three status texts and four images. Unlike the bindings that
 * look views up themselves, it finds nothing; the caller locates each view and passes it in, and
 * the constructor only keeps the references, so the fields are as complete as what the caller
 * found.
 */
package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnovio.belraro.gui.customView.CircularSeekBar;
import com.evnovio.belraro.gui.customView.MicSwitcher;

/** The views of the Home screen with an active profile that ActiveProfileFragment binds. */
public final class ActiveProfileBinding {
    public final ConstraintLayout root;
    public final ImageView promoImage;
    public final CircularSeekBar rangeSeekBar;
    public final Button actionButton;
    public final ImageView bluetoothImage;
    public final ImageView belraroImage;
    public final ImageView profileImage;
    public final FrameLayout layoutReview;
    public final MicSwitcher microphone;
    /**
     * The two toggles are separate ToggleButtons, and nothing here ties their checked states
     * together.
     */
    public final ToggleButton toggleWeak;
    public final ToggleButton toggleStrong;
    public final TextView tvProfileStatus;
    public final TextView tvCurrentProfileName;
    public final TextView tvSliderDescription;

    /**
     * Each argument is stored as given, with no null check, so a view the caller could not find
     * stays null in its field and fails only where it is used.
     */
    public ActiveProfileBinding(ConstraintLayout root, ImageView promoImage, CircularSeekBar rangeSeekBar, Button actionButton,
            ImageView bluetoothImage, ImageView belraroImage, ImageView profileImage, FrameLayout layoutReview,
            MicSwitcher microphone, ToggleButton toggleWeak, ToggleButton toggleStrong, TextView tvProfileStatus,
            TextView tvCurrentProfileName, TextView tvSliderDescription) {
        this.root = root;
        this.promoImage = promoImage;
        this.rangeSeekBar = rangeSeekBar;
        this.actionButton = actionButton;
        this.bluetoothImage = bluetoothImage;
        this.belraroImage = belraroImage;
        this.profileImage = profileImage;
        this.layoutReview = layoutReview;
        this.microphone = microphone;
        this.toggleWeak = toggleWeak;
        this.toggleStrong = toggleStrong;
        this.tvProfileStatus = tvProfileStatus;
        this.tvCurrentProfileName = tvCurrentProfileName;
        this.tvSliderDescription = tvSliderDescription;
    }
}
