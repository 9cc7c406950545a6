/*
 * Click handler shared by the tone test step buttons and the language list. Kinds 0 and 1 treat
 * view as a ToneTestFragment. They play a tone at the band's frequency and current level, move
 * that band's seek bar 7 steps up or down, and write the matching limit back into the fragment's
 * limits array. Any other kind treats view as a LanguageAdapter and selects the clicked row. The
 * index names the band or row, and for kinds 0 and 1 it must be valid for testFrequencies and the
 * fragment's arrays.
 */
package app.adapters;

import android.view.View;

import app.icons.AppUtils;
import app.language.LanguageAdapter;
import com.evnovio.belraro.gui.customView.LinearSeekBar;
import audio.tone.ToneGenerator;
import za.Intrinsics;

/**
 * Click handler for the tone test plus/minus buttons and for language list items.
 */
public final class SeekBarButtonListener  implements View.OnClickListener {
    /**
     * 0 is wired to the plus button and 1 to the minus button; any other value means a language
     * row.
     */
    public final int kind;
    public final  int index;
    /**
     * Holds a ToneTestFragment for kinds 0 and 1 and a LanguageAdapter otherwise. onClick casts it
     * by kind, so a mismatch throws ClassCastException.
     */
    public final Object view;

    public SeekBarButtonListener(Object view,  int index, int kind) {
        this.kind = kind;
        this.view = view;
        this.index = index;
    }


    @Override
    public final void onClick(View view) {
        // The frequency table shares its index with the seek bars, so band i plays
        // testFrequencies[i].
        double[] frequencies = AppUtils.testFrequencies;
        switch (this.kind) {
            case 0: {
                ToneTestFragment toneTestFragment = (ToneTestFragment) this.view;
                int marker = ToneTestFragment.DEFAULT_TEST_CODE;
                Intrinsics.checkNotNullParameter(toneTestFragment, "this$0");
                ToneGenerator toneGenerator = toneTestFragment.tone;
                // Each fragment field is checked before use. A missing one ends in
                // throwUninitializedPropertyAccessException followed by throw null, which throws
                // by itself if the helper returns, so no branch goes on with a null.
                if (toneGenerator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toneBelraro");
                    throw null;
                }
                double frequency = frequencies[index];
                LinearSeekBar[] bars = toneTestFragment.seekBars;
                if (bars == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                    throw null;
                }
                // The level is progress over max, read before the step, so the tone plays at the
                // old position. With max 100 and progress 50 the level is 0.5.
                double progress = ((double) bars[index].getProgress()) * 1.0d;
                LinearSeekBar[] barsForMax = toneTestFragment.seekBars;
                if (barsForMax != null) {
                    double level = progress / ((double) barsForMax[index].getMax());
                    int ear = toneTestFragment.ear;
                    // An ear of 0 ends the click here, before any tone starts or the bar moves.
                    if (ear != 0) {
                        // Button steps pass 2 as the second argument, while a drag on the bar
                        // passes -1.
                        toneGenerator.start(frequency, 2, 0.0d, level, ear);
                        LinearSeekBar[] barsForStep = toneTestFragment.seekBars;
                        if (barsForStep != null) {
                            // The new position is 7 steps up, capped at the bar's lock position.
                            // From 50 with a lock at 55 the bar goes to 55, not 57; with no lock
                            // in reach it goes to 57.
                            int target = barsForStep[index].getProgress() + 7;
                            LinearSeekBar[] barsForTarget = toneTestFragment.seekBars;
                            if (barsForTarget != null) {
                                LinearSeekBar linearSeekBar = barsForTarget[index];
                                if (target > linearSeekBar.getLockPosition()) {
                                    LinearSeekBar[] barsForLock = toneTestFragment.seekBars;
                                    if (barsForLock != null) {
                                        target = barsForLock[index].getLockPosition();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                                        throw null;
                                    }
                                }
                                linearSeekBar.setProgress(target);
                                double[] limits = toneTestFragment.limits;
                                if (limits != null) {
                                    double scale = -toneTestFragment.range;
                                    double one = 1;
                                    LinearSeekBar[] barsForLimit = toneTestFragment.seekBars;
                                    if (barsForLimit == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                                        throw null;
                                    }
                                    double newProgress = ((double) barsForLimit[index].getProgress()) * 1.0d;
                                    LinearSeekBar[] barsForLimitMax = toneTestFragment.seekBars;
                                    if (barsForLimitMax != null) {
                                        // The limit is stored as (1 - progress/max) * -range. With
                                        // range 100, max 100 and new progress 57 that is (1 -
                                        // 0.57) * -100 = -43, so a full bar gives 0 and an empty
                                        // bar -100.
                                        limits[index] = (one - newProgress / ((double) barsForLimitMax[index].getMax())) * scale;
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("limits");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ear");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                    throw null;
                }
            }
            case 1: {
                ToneTestFragment sec = (ToneTestFragment) this.view;
                int marker = ToneTestFragment.DEFAULT_TEST_CODE;
                Intrinsics.checkNotNullParameter(sec, "this$0");
                ToneGenerator toneGenerator = sec.tone;
                if (toneGenerator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toneBelraro");
                    throw null;
                }
                double frequency = frequencies[index];
                LinearSeekBar[] bars = sec.seekBars;
                if (bars == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                    throw null;
                }
                double progress = ((double) bars[index].getProgress()) * 1.0d;
                LinearSeekBar[] barsForMax = sec.seekBars;
                if (barsForMax != null) {
                    double level = progress / ((double) barsForMax[index].getMax());
                    int ear = sec.ear;
                    if (ear != 0) {
                        toneGenerator.start(frequency, 2, 0.0d, level, ear);
                        LinearSeekBar[] arr = sec.seekBars;
                        if (arr != null) {
                            // The minus button steps 7 down and clamps at 0, so from 5 the bar
                            // goes to 0. No lock applies on the way down.
                            int target = arr[index].getProgress() - 7;
                            LinearSeekBar[] barsForTarget = sec.seekBars;
                            if (barsForTarget != null) {
                                barsForTarget[index].setProgress(target < 0 ? 0 : target);
                                double[] limits = sec.limits;
                                if (limits != null) {
                                    double scale = -sec.range;
                                    double one = 1;
                                    LinearSeekBar[] barsForLimit = sec.seekBars;
                                    if (barsForLimit == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                                        throw null;
                                    }
                                    double newProgress = ((double) barsForLimit[index].getProgress()) * 1.0d;
                                    LinearSeekBar[] barsForLimitMax = sec.seekBars;
                                    if (barsForLimitMax != null) {
                                        // Same mapping as the plus case: a progress of 43 out of
                                        // 100 gives a limit of -57.
                                        limits[index] = (one - newProgress / ((double) barsForLimitMax[index].getMax())) * scale;
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("limits");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ear");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBars");
                    throw null;
                }
            }
            default: {
                LanguageAdapter adapter = (LanguageAdapter) this.view;
                int selection = LanguageAdapter.DEFAULT_SELECTION;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The clicked row becomes the selection, and the whole list is redrawn so both the
                // old and the new row update.
                adapter.selectedPosition = index;
                adapter.notifyDataSetChanged();
            }
        }
    }

}
