/*
 * Fragment for testing one ear over eight frequency bands, each with a seek bar and plus and minus
 * buttons. ear must be set before onCreate. onCreate picks the profile's left or right limits from
 * the activity-shared ProfileEditViewModel, and a lock array when the profile's flag is set.
 * onCreateView then places each bar from those limits and attaches ToneSeekBarListener and
 * SeekBarButtonListener. The listeners share this fragment's tone generator, seekBars, limits,
 * range and trackingTouch, and write new limits back into the limits array.
 */
package app.adapters;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.base.BaseFragment;
import helpers.SharedViewModels;
import audio.tone.ToneGenerator;
import com.evnovio.belraro.gui.customView.LinearSeekBar;
import com.evnovio.belraro.models.profile.Profile;
import za.Intrinsics;

public final class ToneTestFragment extends BaseFragment {

    public static final int DEFAULT_TEST_CODE = 0;

    /**
     * Limits written by the listeners run from -range to 0. With range 100, a limit of 0 maps to a
     * full bar and -100 to an empty one.
     */
    public final double range = 100.0;

    /**
     * Holds the array returned by the profile getter for this ear; the listeners overwrite its
     * entries by band index.
     */
    public double[] limits;
    /**
     * Null unless the profile's flag is set for ear 1 or 2. When null, no bar gets a lock
     * position.
     */
    public double[] lockLimits;

    public LinearSeekBar[] seekBars;
    /**
     * The three id arrays are parallel: entry i of each belongs to band i, which also indexes
     * limits, seekBars and testFrequencies.
     */
    public final int[] linearSeekBarIds = new int[]{2131427953, 2131427955, 2131427959, 2131427954, 2131427956, 2131427957, 2131427958, 2131427960};
    public final int[] plusButtonIds = new int[]{2131427850, 2131427852, 2131427856, 2131427851, 2131427853, 2131427854, 2131427855, 2131427857};
    public final int[] minusButtonIds = new int[]{2131427837, 2131427839, 2131427843, 2131427838, 2131427840, 2131427841, 2131427842, 2131427844};
    /**
     * View model shared with the hosting activity
     */
    public ProfileEditViewModel sharedViewModel;

    /**
     * Set by ToneSeekBarListener when a touch was allowed to start a tone, and read on release to
     * decide whether to save a limit.
     */
    public boolean trackingTouch;
    // 1 = left ear, 2 = right ear, 0 = not set yet
    public int ear;

    /**
     * Built in onCreate from the range, so it exists before any listener is attached in
     * onCreateView.
     */
    public ToneGenerator tone;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The hardware volume keys adjust the music stream of the hosting activity from here on.
        requireActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        sharedViewModel = (ProfileEditViewModel) SharedViewModels.getViewModel(requireActivity(), ProfileEditViewModel.class);
        tone = new ToneGenerator(range, 0.0d);
        double[] earLimits;
        // An unset ear of 0 makes the fragment fail here. 1 takes the left limits, and any other
        // value, not only 2, takes the right.
        if (ear == 0) {
            Intrinsics.throwUninitializedPropertyAccessException("ear");
            throw null;
        } else if (ear == 1) {
            ProfileEditViewModel viewModel = sharedViewModel;
            if (viewModel != null) {
                Profile profile = viewModel.profile;
                Intrinsics.checkNotNull(profile);
                earLimits = profile.getLeft();
                Intrinsics.checkNotNullExpressionValue(earLimits, "sharedViewModel.profile!!.left");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                throw null;
            }
        } else {
            ProfileEditViewModel viewModel2 = sharedViewModel;
            if (viewModel2 != null) {
                Profile profile = viewModel2.profile;
                Intrinsics.checkNotNull(profile);
                earLimits = profile.getRight();
                Intrinsics.checkNotNullExpressionValue(earLimits, "sharedViewModel.profile!!.right");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                throw null;
            }
        }
        this.limits = earLimits;
        double[] lockArray;
        int selectedEar = this.ear;
        // Lock arrays are chosen separately. Ear 1 or 2 with the flag set loads the matching lock
        // array. Ear 1 with the flag clear sets null above, and every other case falls through to
        // the null assignment below.
        if (selectedEar == 0) {
            Intrinsics.throwUninitializedPropertyAccessException("ear");
            throw null;
        } else if (selectedEar == 1) {
            ProfileEditViewModel viewModel = sharedViewModel;
            if (viewModel != null) {
                Profile profile = viewModel.profile;
                Intrinsics.checkNotNull(profile);
                if (profile.getFlagBelraro()) {
                    ProfileEditViewModel viewModel2 = sharedViewModel;
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                        throw null;
                    }
                    Profile profile2 = viewModel2.profile;
                    Intrinsics.checkNotNull(profile2);
                    lockArray = profile2.getLeftBelraro();
                } else {
                    lockArray = null;
                }
                this.lockLimits = lockArray;
                ProfileEditViewModel viewModel3 = this.sharedViewModel;
                if (viewModel3 != null) {
                    Profile profile3 = viewModel3.profile;
                    Intrinsics.checkNotNull(profile3);
                    // printProfile runs with true on every path that completes, after lockLimits
                    // is set.
                    Profile.printProfile(profile3, true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        } else if (selectedEar == 2) {
            ProfileEditViewModel viewModel4 = sharedViewModel;
            if (viewModel4 != null) {
                Profile profile4 = viewModel4.profile;
                Intrinsics.checkNotNull(profile4);
                if (profile4.getFlagBelraro()) {
                    ProfileEditViewModel viewModel5 = sharedViewModel;
                    if (viewModel5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                        throw null;
                    }
                    Profile profile5 = viewModel5.profile;
                    Intrinsics.checkNotNull(profile5);
                    lockArray = profile5.getRightBelraro();
                    this.lockLimits = lockArray;
                    ProfileEditViewModel viewModel3 = this.sharedViewModel;
                    if (viewModel3 != null) {
                        Profile profile3 = viewModel3.profile;
                        Intrinsics.checkNotNull(profile3);
                        Profile.printProfile(profile3, true);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                throw null;
            }
        }
        // Reached for ear 2 with the flag clear and for any ear other than 1 and 2.
        lockArray = null;
        this.lockLimits = lockArray;
        ProfileEditViewModel viewModel3 = this.sharedViewModel;
        if (viewModel3 != null) {
            Profile profile3 = viewModel3.profile;
            Intrinsics.checkNotNull(profile3);
            Profile.printProfile(profile3, true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131624056, container, false);
        LinearSeekBar[] bars = new LinearSeekBar[8];
        for (int i = 0; i < 8; i++) {
            View findViewById = view.findViewById(linearSeekBarIds[i]);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<Linear\u2026ar>(linearSeekBarIds[it])");
            bars[i] = (LinearSeekBar) findViewById;
        }
        this.seekBars = bars;
        int index = 0;
        while (index < 8) {
            LinearSeekBar[] currentBars = this.seekBars;
            if (currentBars != null) {
                LinearSeekBar linearSeekBar = currentBars[index];
                double one = (double) 1;
                double[] limitsArray = this.limits;
                if (limitsArray != null) {
                    // Progress is (1 + limit/range) * max, truncated to int. With max 100, a limit
                    // of -40 gives 60 and -43.5 gives 56.
                    linearSeekBar.setProgress((int) ((one + (limitsArray[index] / this.range)) * ((double) linearSeekBar.getMax())));
                    // Each bar gets its own listener bound to its band index. The plus and minus
                    // images get SeekBarButtonListener kinds 0 and 1 for the same index.
                    linearSeekBar.setOnSeekBarChangeListener(new ToneSeekBarListener(this, index));
                    double[] lockArray = this.lockLimits;
                    if (lockArray != null) {
                        // The lock position uses the same mapping on the lock array, so the plus
                        // button cannot step that bar past the locked level.
                        linearSeekBar.setLockPosition((int) (linearSeekBar.getMax() * (one + (lockArray[index] / this.range))));
                    }
                    ((ImageView) view.findViewById(this.plusButtonIds[index])).setOnClickListener(new SeekBarButtonListener(this, index, 0));
                    ((ImageView) view.findViewById(this.minusButtonIds[index])).setOnClickListener(new SeekBarButtonListener(this, index, 1));
                    index++;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("limits");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                throw null;
            }
        }
        return view;
    }

    @Override
    public final void setupToolbar() {
    }
}
