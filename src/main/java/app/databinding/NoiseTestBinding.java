/*
 * Serves two layout shapes. The View constructor finds the noise test's intro and test layouts,
 * progress view, three buttons, ear icon and label by id, leaving the banner and sample fields
 * null. The twelve-view constructor takes views already found, sets every noise-test field to
 * null, and spreads the views over two alias sets, one read by the banner and one by the
 * sound-sample page.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.customView.ProgressTestView;

/**
 * The views of the noise test (fragment_noise_test) that NoiseTestFragment binds; the feature banner
 * (fragment_banner) and the paywalls' sound-sample page fill the same class through the second
 * constructor, twelve views in the order they were looked up.
 */
public final class NoiseTestBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout introLayout;
    public final ConstraintLayout testLayout;
    public final ProgressTestView progressView;
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final Button buttonThird;
    public final ImageView earIcon;
    public final TextView labelText;

    public NoiseTestBinding(View view) {
        this.root = (ConstraintLayout) view;
        this.introLayout = view.findViewById(R.id.noise_test_intro);
        this.testLayout = view.findViewById(R.id.noise_test_layout);
        this.progressView = view.findViewById(R.id.noise_test_progress);
        this.buttonFirst = view.findViewById(R.id.noise_test_heard);
        this.buttonSecond = view.findViewById(R.id.noise_test_not_heard);
        this.buttonThird = view.findViewById(R.id.noise_test_start);
        this.earIcon = view.findViewById(R.id.noise_test_ear);
        this.labelText = view.findViewById(R.id.noise_test_label);
    }

    // fragment_banner
    public View bndbtn, bth, closeButton, bng, bndesc, bndms, bnits, bntms1, bntms2, bnm, bnssc, countdownText;
    // the sound-sample page
    public View playButton, altPlayButton, ivResource, playIcon, altPlayIcon;
    /**
     * Typed as TextView, so the second constructor casts its eleventh and twelfth views; a
     * different view type there throws ClassCastException even for a banner that never reads
     * these.
     */
    public TextView tvSubTitle, tvTitle;

    public NoiseTestBinding(ConstraintLayout root, View v1, View v2, View v3, View v4, View v5, View v6,
            View v7, View v8, View v9, View v10, View v11, View v12) {
        this.root = root;
        // The noise-test fields are final and must be assigned, so this shape gives null for all
        // of them.
        introLayout = testLayout = null;
        progressView = null;
        buttonFirst = buttonSecond = buttonThird = null;
        earIcon = null;
        labelText = null;
        // Chained assignment gives one view several names: v1 is both bndbtn and playButton, and
        // v2 is bth, closeButton and altPlayButton at once.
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
        // v11 and v12 each land in a plain View field and in a cast TextView field.
        tvSubTitle = (TextView) v11;
        countdownText = v12;
        tvTitle = (TextView) v12;
    }

    /**
     * Binds through the View constructor; when attach is true inflate returns the container, which
     * must then itself be a ConstraintLayout for the root cast to pass.
     */
    public static NoiseTestBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        return new NoiseTestBinding(inflater.inflate(R.layout.fragment_noise_test, container, attach));
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
