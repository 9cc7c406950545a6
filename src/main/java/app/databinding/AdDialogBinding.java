/*
 * Holds direct references to the views of one dialog layout, so callers reach its buttons, text
 * views and containers through fields instead of looking them up by id. The constructor is the
 * only writer. It receives every view already resolved and stores it in a final field, so a field
 * keeps pointing to the same view for the life of the binding.
 */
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

    public final FrameLayout emptyLayout;

    public final Group contentGroup;

    public final ConstraintLayout layoutBottom;

    public final TextView tvAnnual;

    public final TextView tvMonth;

    public final TextView bodyText;

    public final TextView footerText;

    public final TextView priceText;

    public final TextView tvStartTrial;

    public final TextView counterText;

    public final TextView tvUnavailableAnnual;

    public final TextView tvUnavailableMonth;

    /**
     * The view arguments are stored in field declaration order, so an argument's name need not
     * match its field: adContainer is kept as emptyLayout, headerLayout as layoutBottom, titleText
     * as tvAnnual, subtitleText as tvMonth, ratingText as tvStartTrial, hintText as
     * tvUnavailableAnnual and statusText as tvUnavailableMonth.
     */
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
        this.emptyLayout = adContainer;
        this.contentGroup = contentGroup;
        this.layoutBottom = headerLayout;
        this.tvAnnual = titleText;
        this.tvMonth = subtitleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.priceText = priceText;
        this.tvStartTrial = ratingText;
        this.counterText = counterText;
        this.tvUnavailableAnnual = hintText;
        this.tvUnavailableMonth = statusText;
    }

}
