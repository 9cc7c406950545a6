/*
 * Watches two values published by the shared RecordViewModel for the video screen, with `kind`
 * choosing which. Kind 0 handles the finished flag: it stops both timers, resets the flag,
 * releases the player and returns the activity to the lesson start. Any other kind receives a
 * pixel offset and scrolls the description text to it.
 */
package app.recording;

import androidx.lifecycle.Observer;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

public final class PlayerDataObserver implements Observer {
    public final int kind;
    public final VideoFragment owner;

    public PlayerDataObserver(VideoFragment videoFragment, int n) {
        this.kind = n;
        this.owner = videoFragment;
    }

    @Override
    public final void onChanged(Object object) {
        int n = this.kind;
        VideoFragment videoFragment = this.owner;
        switch (n) {
            case 0: {
                Boolean finished = (Boolean) object;
                if (finished != null && finished) {
                    // The progress task and the resume timer are stopped before the player is
                    // released, so they cannot run against it afterwards.
                    videoFragment.viewModel.progressTask.cancel();
                    videoFragment.resumeDelayTimer.cancel();
                    // FALSE is written back to finishedLive before the player is released.
                    videoFragment.viewModel.finishedLive.k(Boolean.FALSE);
                    videoFragment.viewModel.releasePlayer();
                    ((LessonsActivity) videoFragment.playVideoListener).resetToLessonStart();
                }
                return;
            }
            default: {
                Integer offset = (Integer) object;
                if (offset != null) {
                    // Only vertical scrolling is applied; x is fixed at 0.
                    videoFragment.descriptionText.scrollTo(0, offset);
                }
                return;
            }
        }
    }
}
