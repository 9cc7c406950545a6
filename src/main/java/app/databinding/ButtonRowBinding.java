/*
 * Keeps final references to a row's button and the icons on either side of it, all passed in
 * already resolved, so callers reach them directly as fields.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonRowBinding {
    public final Button button;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public ButtonRowBinding(ConstraintLayout rootView, Button button,
            ImageView leftIcon, ImageView rightIcon, int marker) {
        this.button = button;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

}
