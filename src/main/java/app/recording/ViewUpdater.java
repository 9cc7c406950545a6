/*
 * Runnable for the video screen's two delayed tasks, with `kind` choosing which. Kind 0 is
 * hideTimer's job: it hides the control layout, shows the tap catcher and cancels the timer. Any
 * other kind is resumeDelayTimer's job: it copies the view model's lesson progress into the
 * hosting activity's progress bar.
 */
package app.recording;

import android.widget.ProgressBar;

import app.observers.RecordViewModel;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

import runtime.Intrinsics;

public final class ViewUpdater implements Runnable {
    public final int kind;
    public final VideoFragment owner;

    public ViewUpdater(VideoFragment videoFragment, int n) {
        this.kind = n;
        this.owner = videoFragment;
    }

    @Override
    public final void run() {
        int n = this.kind;
        VideoFragment videoFragment = this.owner;
        switch (n) {
            case 0:
                // The exact reverse of PlayerClickListener kind 0, so tapping the catcher brings
                // the controls back.
                videoFragment.rootLayout.setVisibility(4);
                videoFragment.tapArea.setVisibility(0);
                videoFragment.hideTimer.cancel();
                return;
            default: {
                // Uses the activity's own view model and progress bar; a missing view model raises
                // the uninitialized-property error.
                LessonsActivity activity = (LessonsActivity) videoFragment.playVideoListener;
                ProgressBar progressBar = activity.progressBar;
                Intrinsics.checkNotNull(progressBar);
                RecordViewModel recordViewModel = activity.sharedViewModel;
                if (recordViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                    throw null;
                }
                progressBar.setProgress(recordViewModel.lessonProgress());
                return;
            }
        }
    }
}
