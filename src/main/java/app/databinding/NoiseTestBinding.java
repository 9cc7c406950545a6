package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding shared by the feature banner (fragment_banner) and the sound-sample page of the
 * paywalls; each layout fills the same twelve places with its own views.
 */
public final class NoiseTestBinding {
    public final ConstraintLayout root;

    // fragment_banner
    public final View bndbtn;
    public final View bth;
    public final View closeButton;
    public final View bng;
    public final View bndesc;
    public final View bndms;
    public final View bnits;
    public final View bntms1;
    public final View bntms2;
    public final View bnm;
    public final View bnssc;
    public final View countdownText;

    // the sound-sample page
    public final View playButton;
    public final View altPlayButton;
    public final View ivResource;
    public final View playIcon;
    public final View altPlayIcon;
    public final TextView tvSubTitle;
    public final TextView tvTitle;

    public NoiseTestBinding(ConstraintLayout root, View v1, View v2, View v3, View v4, View v5, View v6,
            View v7, View v8, View v9, View v10, View v11, View v12) {
        this.root = root;
        bndbtn = playButton = v1;
        bth = closeButton = altPlayButton = v2;
        bng = v3;
        bndesc = v5;
        bndms = ivResource = v6;
        bnits = playIcon = v7;
        bntms1 = altPlayIcon = v8;
        bntms2 = v9;
        bnm = v10;
        bnssc = v11;
        tvSubTitle = (TextView) v11;
        countdownText = v12;
        tvTitle = (TextView) v12;
    }
}
