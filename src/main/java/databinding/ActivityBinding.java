package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding shared by the full-screen activity layouts; the views are kept in layout order. */
public final class ActivityBinding {
    public final ConstraintLayout rootView;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final View fourthView;

    public final View fifthView;

    public final View sixthView;

    public final View seventhView;

    public final View eighthView;

    public ActivityBinding(ConstraintLayout rootView, View firstView, View secondView, View thirdView,
            View fourthView, View fifthView, View sixthView, View seventhView, View eighthView, int marker) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
