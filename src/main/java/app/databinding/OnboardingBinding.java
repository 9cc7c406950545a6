/*
 * Holds final references to the views of one paywall layout, so code that drives the screen
 * reaches each view as a field. The constructor stores each argument as passed, with no lookup,
 * inflation or null check, and nothing changes the fields afterwards.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/** The views of the paywall with sound samples (fragment_onboarding_sound) that OnboardingFragment2 binds. */
public final class OnboardingBinding {
    public final ConstraintLayout root;
    public final Button btnBuy;
    public final Button btnFreeTrial;
    public final ImageButton btnSkip;
    public final ImageButton continueButton;
    public final ImageButton goBackBtn;
    /**
     * Nine image views kept in argument order: the seventh to fifteenth constructor arguments
     * become iv1 through iv9 in turn.
     */
    public final ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9;
    public final ViewPager pager;
    public final TextView tvPrivacy;
    public final TextView tvTerms;
    public final TextView tvTrialInfo;

    /**
     * Parameters are matched to fields by position only; since many share a type, a caller that
     * swaps two buttons or two image views still compiles and binds the wrong view.
     */
    public OnboardingBinding(ConstraintLayout root, Button btnBuy, Button btnFreeTrial, ImageButton btnSkip,
            ImageButton continueButton, ImageButton goBackBtn, ImageView iv1, ImageView iv2, ImageView iv3,
            ImageView iv4, ImageView iv5, ImageView iv6, ImageView iv7, ImageView iv8, ImageView iv9,
            ViewPager pager, TextView tvPrivacy, TextView tvTerms, TextView tvTrialInfo) {
        this.root = root;
        this.btnBuy = btnBuy;
        this.btnFreeTrial = btnFreeTrial;
        this.btnSkip = btnSkip;
        this.continueButton = continueButton;
        this.goBackBtn = goBackBtn;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.iv5 = iv5;
        this.iv6 = iv6;
        this.iv7 = iv7;
        this.iv8 = iv8;
        this.iv9 = iv9;
        this.pager = pager;
        this.tvPrivacy = tvPrivacy;
        this.tvTerms = tvTerms;
        this.tvTrialInfo = tvTrialInfo;
    }
}
