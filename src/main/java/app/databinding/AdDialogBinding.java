package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class AdDialogBinding {
    public final ConstraintLayout contentLayout;

    public final Button positiveButton;

    public final ImageButton closeButton;

    public final ConstraintLayout rootLayout;

    public final Button negativeButton;

    public final FrameLayout adContainer;

    public final Group contentGroup;

    public final ConstraintLayout headerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView bodyText;

    public final TextView footerText;

    public final TextView priceText;

    public final TextView ratingText;

    public final TextView counterText;

    public final TextView hintText;

    public final TextView statusText;

    public AdDialogBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            Button positiveButton, ImageButton closeButton,
            ConstraintLayout rootLayout, Button negativeButton,
            FrameLayout adContainer, Group contentGroup,
            ConstraintLayout headerLayout, TextView titleText,
            TextView subtitleText, TextView bodyText,
            TextView footerText, TextView priceText,
            TextView ratingText, TextView counterText,
            TextView hintText, TextView statusText, int marker) {
        this.contentLayout = contentLayout;
        this.positiveButton = positiveButton;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.negativeButton = negativeButton;
        this.adContainer = adContainer;
        this.contentGroup = contentGroup;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.counterText = counterText;
        this.hintText = hintText;
        this.statusText = statusText;
    }

}
