/*
 * Listens to the two toggle buttons on the lesson screen, with `kind` choosing the behaviour. Kind
 * 0 writes the ear mode straight into the shared settings. Kind 1 is the play toggle: user changes
 * start or stop playback through the view model and relight the dim overlay, while changes made
 * from code are marked with a tag and are only acknowledged.
 */
package app.recording;

import android.view.View;
import android.widget.CompoundButton;

import app.observers.RecordViewModel;

import runtime.Intrinsics;

public final class LessonToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final LessonFragment fragment;

    public LessonToggleListener(LessonFragment lessonFragment, int n) {
        this.kind = n;
        this.fragment = lessonFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int n = this.kind;
        LessonFragment lessonFragment = this.fragment;
        switch (n) {
            case 0: {
                n = LessonFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(lessonFragment, "this$0");
                // Checked maps to ear mode 2 and unchecked maps to 4; VideoFragment uses the same
                // mapping for its own toggle.
                lessonFragment.playbackSettings.setEarMode(isChecked ? 2 : 4);
                return;
            }
            default: {
                n = LessonFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(lessonFragment, "this$0");
                // a tag marks a change made from code; it is only cleared here
                if (compoundButton.getTag() == null) {
                    RecordViewModel viewModel = lessonFragment.sharedViewModel;
                    Intrinsics.checkNotNull(viewModel);
                    // The button is set to whatever setPlaying returns, so it shows the state the
                    // view model actually reached. If that value differs from isChecked, this
                    // listener fires a second time.
                    compoundButton.setChecked(viewModel.setPlaying(isChecked));
                    View overlay = lessonFragment.dimOverlay;
                    Intrinsics.checkNotNull(overlay);
                    overlay.setAlpha(1.0f);
                    // Each user change brightens the overlay and posts a fresh dim-after-3-seconds
                    // runnable.
                    ProgressTicker ticker = new ProgressTicker(lessonFragment, 1);
                    lessonFragment.handler.postDelayed(ticker, 3000L);
                } else {
                    compoundButton.setTag(null);
                }
                return;
            }
        }
    }
}
