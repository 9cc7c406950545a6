/*
 * Handles the three buttons on the lesson screen, with `kind` choosing the action. Kind 0 releases
 * the player, resets the activity's mode to 0 and swaps in a LessonsFragment. Kinds 1 and 2 move
 * the shared player to its next or previous item and then make sure playback runs. All state lives
 * in the view model and the hosting activity, so the listener itself holds only its kind and the
 * fragment.
 */
package app.recording;

import android.view.View;

import app.observers.LessonHost;
import app.observers.RecordViewModel;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

import playback.VideoPlayer;

import runtime.Intrinsics;

public final class LessonNavClickListener implements View.OnClickListener {
    /**
     * 0 is the profile button, 1 is the rewind button and 2 is the forward button, as wired in
     * LessonFragment.onCreateView.
     */
    public final int kind;
    public final LessonFragment fragment;

    public LessonNavClickListener(LessonFragment lessonFragment, int n) {
        this.kind = n;
        this.fragment = lessonFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        LessonFragment lessonFragment = this.fragment;
        switch (n) {
            case 0: {
                n = LessonFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(lessonFragment, "this$0");
                LessonHost host = lessonFragment.hostActivity;
                Intrinsics.checkNotNull(host);
                LessonsActivity lessonsActivity = (LessonsActivity) host;
                // Reads the activity's own view model field, not the fragment's. If it was never
                // assigned, the branch throws the uninitialized-property error instead of a plain
                // null dereference.
                RecordViewModel viewModel = lessonsActivity.sharedViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                    throw null;
                }
                // The player is released before the fragment swap, so the next screen does not
                // inherit a live player.
                viewModel.releasePlayer();
                lessonsActivity.currentMode = 0;
                lessonsActivity.replaceFragment(new LessonsFragment(), false);
                return;
            }
            case 1: {
                n = LessonFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(lessonFragment, "this$0");
                RecordViewModel viewModel = lessonFragment.sharedViewModel;
                Intrinsics.checkNotNull(viewModel);
                VideoPlayer player = viewModel.player;
                Intrinsics.checkNotNull(player);
                // The rewind button steps to the player's next index; -1 means there is none, and
                // in that case only the play call below runs.
                int index = player.nextIndex();
                if (index != -1) {
                    // unset position: start at the beginning of the item
                    player.seekTo(index, -9223372036854775807L);
                }
                VideoPlayer current = viewModel.player;
                Intrinsics.checkNotNull(current);
                // Playback is requested even when there was no item to move to, so a press at the
                // edge still resumes playback.
                current.setPlayWhenReady(true);
                return;
            }
            default: {
                n = LessonFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(lessonFragment, "this$0");
                RecordViewModel viewModel = lessonFragment.sharedViewModel;
                Intrinsics.checkNotNull(viewModel);
                VideoPlayer player = viewModel.player;
                Intrinsics.checkNotNull(player);
                // The forward button steps to the previous index, which mirrors the rewind branch.
                int index = player.previousIndex();
                if (index != -1) {
                    player.seekTo(index, -9223372036854775807L);
                }
                VideoPlayer current = viewModel.player;
                Intrinsics.checkNotNull(current);
                current.setPlayWhenReady(true);
                return;
            }
        }
    }
}
