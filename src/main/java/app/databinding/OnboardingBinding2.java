/*
 * Holds final references to the views of one paywall layout for the code that drives it. The
 * constructor stores each argument unchanged, with no lookup or null check, and gives the one
 * pager two field names.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/** The views of the special-offer paywall (fragment_onboarding_special) that OnboardingFragment3 binds. */
public final class OnboardingBinding2 {
    public final ConstraintLayout root;
    public final Button buyButton;
    public final ImageButton closeButton;
    public final ImageButton nextButton;
    public final ImageButton previousButton;
    public final ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9;
    public final ViewPager viewPager;
    /**
     * Same object as viewPager, never a second pager; code can read either name and see the same
     * page state.
     */
    public final ViewPager pager;
    public final TextView noteText;
    public final TextView detailsText;
    public final TextView priceText;

    /**
     * Takes one parameter fewer than there are fields, because a single ViewPager argument fills
     * both pager fields; the rest match by position.
     */
    public OnboardingBinding2(ConstraintLayout root, Button buyButton, ImageButton closeButton, ImageButton nextButton,
            ImageButton previousButton, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5,
            ImageView iv6, ImageView iv7, ImageView iv8, ImageView iv9, ViewPager viewPager, TextView noteText,
            TextView detailsText, TextView priceText) {
        this.root = root;
        this.buyButton = buyButton;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.iv5 = iv5;
        this.iv6 = iv6;
        this.iv7 = iv7;
        this.iv8 = iv8;
        this.iv9 = iv9;
        // Chained assignment: pager gets the value just stored in viewPager.
        this.viewPager = this.pager = viewPager;
        this.noteText = noteText;
        this.detailsText = detailsText;
        this.priceText = priceText;
    }
}
