/*
 * Keeps final references to a banner's icon, action button and container, all passed in already
 * resolved, so callers use them as fields without any id lookup.
 */
package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BannerBinding {
    public final ImageView icon;

    public final Button actionButton;

    public final FrameLayout container;

    public BannerBinding(ConstraintLayout rootView, ImageView icon,
            Button actionButton, FrameLayout container) {
        this.icon = icon;
        this.actionButton = actionButton;
        this.container = container;
    }

}
