/*
 * Holds a layout root and eight child views as final fields, so callers reach the views directly
 * instead of looking each one up again. The constructor sets every field once and nothing
 * reassigns them afterwards.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the "our apps" page (fragment_promo) that PromoFragment binds, in the order it looked them up. */
public final class SharedViewBinding {
    public final ConstraintLayout root;
    public final View firstIcon;
    public final View secondIcon;
    public final View firstLayout;
    public final View secondLayout;
    public final View thirdLayout;
    public final View firstText;
    public final View secondText;
    public final View thirdText;

    /**
     * Each view is stored exactly as passed, with no null checks, so a null argument leaves a null
     * field.
     */
    public SharedViewBinding(ConstraintLayout root, View firstIcon, View secondIcon, View firstLayout, View secondLayout,
            View thirdLayout, View firstText, View secondText, View thirdText, int kind) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
