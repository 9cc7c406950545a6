/*
 * Shows one playback page. N inflates the layout, checks the required children, builds a
 * NoiseTestBinding, fills the title, subtitle and image from the AppPrefs arrays at pageIndex, and
 * attaches two PlayPauseClickListeners. U reads playingIndex's value and, based on that value and
 * isPlaying, sets either playIcon or altPlayIcon to one of two images. P drops the binding.
 * playingIndex and onPlayPause must be assigned by other code before U runs or a button is
 * clicked.
 */
package app.billing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.z_2;
import androidx.lifecycle.d0_2;

import com.evnovio.belraro.R;

import app.databinding.NoiseTestBinding;
import callbacks.PlayPauseCallback;
import prefs.AppPrefs;
import r7.a_2;
import za.s0_2;

public final class PlaybackPageFragment extends z_2 {

    /**
     * Indexes the AppPrefs title, subtitle and image arrays, and is what onPlayPause receives.
     */
    public int pageIndex;
    public NoiseTestBinding binding;
    /**
     * Its current value is compared with pageIndex in U.
     */
    public d0_2 playingIndex;

    /**
     * Starts true; the mode 0 listener sets it to true and the mode 1 listener to false.
     */
    public boolean isPlaying = true;
    public PlayPauseCallback onPlayPause;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final View N(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        s0_2.o(inflater, "inflater");
        View view = inflater.inflate(2131624080, container, false);
        // Same fail-fast pattern as OnboardingFragment2.onCreateView: i holds the id being
        // checked, and the final throw names it.
        int i = R.id.btnPause;
        LinearLayout ll1 = (LinearLayout) a_2.y(view, R.id.btnPause);
        if (ll1 != null) {
            i = R.id.btnPlay;
            LinearLayout ll2 = (LinearLayout) a_2.y(view, R.id.btnPlay);
            if (ll2 != null) {
                // The guidelines are looked up without a null check, so a missing guideline is not
                // reported.
                Guideline guideline1 = (Guideline) a_2.y(view, R.id.guideline1);
                Guideline guideline2 = (Guideline) a_2.y(view, R.id.guideline2);
                Guideline guideline3 = (Guideline) a_2.y(view, R.id.guideline3);
                Guideline guideline4 = (Guideline) a_2.y(view, R.id.guideline4);
                i = R.id.ivResource;
                ImageView ivResource = (ImageView) a_2.y(view, R.id.ivResource);
                if (ivResource != null) {
                    i = R.id.iv_onboarding_start_play;
                    ImageView iv1 = (ImageView) a_2.y(view, R.id.iv_onboarding_start_play);
                    if (iv1 != null) {
                        i = R.id.iv_onboarding_stop;
                        ImageView iv2 = (ImageView) a_2.y(view, R.id.iv_onboarding_stop);
                        if (iv2 != null) {
                            i = R.id.pausePauseBtn;
                            ConstraintLayout pausePauseBtn = (ConstraintLayout) a_2.y(view, R.id.pausePauseBtn);
                            if (pausePauseBtn != null) {
                                i = R.id.playStartBtn;
                                ConstraintLayout playStartBtn = (ConstraintLayout) a_2.y(view, R.id.playStartBtn);
                                if (playStartBtn != null) {
                                    i = R.id.tvSubTitle;
                                    TextView tvSubTitle = (TextView) a_2.y(view, R.id.tvSubTitle);
                                    if (tvSubTitle != null) {
                                        i = R.id.tvTitle;
                                        TextView tvTitle = (TextView) a_2.y(view, R.id.tvTitle);
                                        if (tvTitle != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            NoiseTestBinding binding = new NoiseTestBinding(root, ll1, ll2, guideline1, guideline3, guideline4, ivResource, iv1, iv2, pausePauseBtn, playStartBtn, tvSubTitle, tvTitle);
                                            this.binding = binding;
                                            s0_2.n(root, "binding.root");

                                            NoiseTestBinding b = this.binding;
                                            s0_2.l(b);
                                            // pageIndex must be in range for all three AppPrefs
                                            // arrays; for example, index 2 uses pageTitles[2],
                                            // pageSubtitles[2] and pageImages[2].
                                            b.tvTitle.setText(AppPrefs.pageTitles[pageIndex]);

                                            b = this.binding;
                                            s0_2.l(b);
                                            b.tvSubTitle.setText(AppPrefs.pageSubtitles[pageIndex]);

                                            b = this.binding;
                                            s0_2.l(b);
                                            ((ImageView) b.ivResource).setImageResource(AppPrefs.pageImages[pageIndex]);

                                            // playButton gets mode 0, which sets isPlaying to
                                            // true, and altPlayButton gets mode 1, which sets it
                                            // to false.
                                            b = this.binding;
                                            s0_2.l(b);
                                            ((LinearLayout) b.playButton).setOnClickListener(new PlayPauseClickListener(this, 0));
                                            b = this.binding;
                                            s0_2.l(b);
                                            ((LinearLayout) b.altPlayButton).setOnClickListener(new PlayPauseClickListener(this, 1));

                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing.
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Clears the binding. U and the click listeners read binding, so they need a fresh N before
     * they run again.
     */
    @Override
    public final void P() {
        F = true;
        binding = null;
    }

    /**
     * Two tests give four cases. isPlaying picks the view: playIcon when false, altPlayIcon when
     * true. Whether playingIndex's value equals pageIndex picks the image. Example: pageIndex 3,
     * value 3 and isPlaying false sets playIcon to the matching image.
     */
    @Override
    public final void U() {
        F = true;
        d0_2 live = this.playingIndex;
        ImageView ivPlay;
        // playingIndex must be assigned before this runs, otherwise the method throws.
        if (live == null) {
            s0_2.P0("indexPlayingPage");
            throw null;
        }
        Integer num = (Integer) live.d();
        int index = pageIndex;
        // A null value counts as no match.
        if (num == null || num.intValue() != index) {
            if (!isPlaying) {
                NoiseTestBinding b = binding;
                s0_2.l(b);
                ivPlay = (ImageView) b.playIcon;
                ivPlay.setImageResource(2131231560);
            } else {
                NoiseTestBinding b = binding;
                s0_2.l(b);
                ivPlay = (ImageView) b.altPlayIcon;
                ivPlay.setImageResource(2131231560);
            }
        } else {
            if (!isPlaying) {
                NoiseTestBinding b = binding;
                s0_2.l(b);
                ivPlay = (ImageView) b.playIcon;
                ivPlay.setImageResource(2131231559);
            } else {
                NoiseTestBinding b = binding;
                s0_2.l(b);
                ivPlay = (ImageView) b.altPlayIcon;
                ivPlay.setImageResource(2131231559);
            }
        }
    }
}
