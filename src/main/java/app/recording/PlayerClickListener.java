/*
 * Handles taps on the video screen, with `kind` choosing the action. Kind 0 brings back the hidden
 * controls. Kind 1 toggles playback, swaps the button background and starts or stops the view
 * model's progress task. Any other kind releases the player and returns the activity to the lesson
 * start. Kinds 0 and 1 restart hideTimer, whose ViewUpdater hides the controls again.
 */
package app.recording;

import android.view.View;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

public final class PlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoFragment owner;

    public PlayerClickListener(VideoFragment videoFragment, int n) {
        this.kind = n;
        this.owner = videoFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        VideoFragment videoFragment = this.owner;
        switch (n) {
            case 0:
                // Shows the control layout and hides the tap catcher; ViewUpdater kind 0 reverses
                // both.
                videoFragment.rootLayout.setVisibility(0);
                videoFragment.tapArea.setVisibility(4);
                videoFragment.hideTimer.restart();
                return;
            case 1: {
                boolean playing = videoFragment.viewModel.isPlaying();
                // setPlaying's return value decides the branch, so the UI follows the state the
                // player reached rather than the state that was requested.
                if (videoFragment.viewModel.setPlaying(!playing)) {
                    videoFragment.toggleButton.setBackgroundResource(2131231527);
                    videoFragment.viewModel.scrollOffset = videoFragment.descriptionText.getLayout().getLineTop(
                            Math.max(0, videoFragment.descriptionText.getLineCount() - videoFragment.descriptionText.getMaxLines()));
                    videoFragment.viewModel.progressTask.start();
                } else {
                    videoFragment.toggleButton.setBackgroundResource(2131231529);
                    videoFragment.viewModel.progressTask.cancel();
                }
                // Any interaction restarts the countdown to hiding the controls.
                videoFragment.hideTimer.restart();
                return;
            }
            default:
                videoFragment.viewModel.releasePlayer();
                ((LessonsActivity) videoFragment.playVideoListener).resetToLessonStart();
                return;
        }
    }
}
