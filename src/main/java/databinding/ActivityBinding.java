package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views that an activity looked up in its layout, in the order it looked them up; kind tells
 * which activity made it (4 HeadphoneOrNotActivity, 5 HearmoonActivity).
 */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;
    public final View eighthView;
    public final int kind;

    public ActivityBinding(ConstraintLayout root, View firstView, View secondView, View thirdView, View fourthView,
                           View fifthView, View sixthView, View seventhView, View eighthView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.kind = kind;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
