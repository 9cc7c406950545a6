/*
 * Runnable for the lesson screen's timed UI work, with `kind` choosing the job. Kind 0 is a loop
 * that refreshes the circular progress from the player's position and reposts the fragment's
 * shared ticker after updateIntervalMs, so it keeps running until onPause removes that instance.
 * Any other kind runs once, three seconds after it is posted, to dim the overlay. Both kinds check
 * their view for null, because they can run when the view has not been created.
 */
package app.recording;

import android.view.View;

import com.evnovio.belraro.gui.customView.ProgressCircular;

import app.observers.RecordViewModel;

import playback.VideoPlayer;

import runtime.Intrinsics;

public final class ProgressTicker implements Runnable {
    public final int kind;
    public final LessonFragment fragment;

    public ProgressTicker(LessonFragment lessonFragment, int n) {
        this.kind = n;
        this.fragment = lessonFragment;
    }

    @Override
    public final void run() {
        int n = this.kind;
        LessonFragment lessonFragment = this.fragment;
        switch (n) {
            case 0: {
                n = LessonFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(lessonFragment, "$this_run");
                ProgressCircular circular = lessonFragment.circularProgress;
                // Skips the update but still reposts, so the loop survives until the view exists.
                if (circular != null) {
                    RecordViewModel viewModel = lessonFragment.sharedViewModel;
                    Intrinsics.checkNotNull(viewModel);
                    VideoPlayer player = viewModel.player;
                    int progress;
                    if (player == null) {
                        // With no player, the ring shows 0.
                        progress = 0;
                    } else {
                        // progress in thousandths of the duration
                        long scaled = player.currentPosition() * 1000;
                        VideoPlayer current = viewModel.player;
                        Intrinsics.checkNotNull(current);
                        progress = (int) (scaled / current.duration());
                    }
                    circular.setProgress(progress);
                }
                // Reposts the fragment's field instance, not this object, so onPause's
                // removeCallbacks on that field stops the loop.
                lessonFragment.handler.postDelayed(lessonFragment.progressTicker, lessonFragment.updateIntervalMs);
                return;
            }
            default: {
                n = LessonFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(lessonFragment, "this$0");
                View overlay = lessonFragment.dimOverlay;
                if (overlay != null) {
                    // Dims the overlay to 30% opacity; onResume and the play toggle set it back to
                    // 1.0.
                    overlay.setAlpha(0.3f);
                }
                return;
            }
        }
    }
}
