package androidx.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import app.observers.LessonTask;
import app.recording.SessionStateCallback;
import app.recording.VideoRecordFragment;
import app.video.guide.VideoGuideViewModel;

/**
 * Runnables merged under one name; kind selects the action.
 * Kind 21: the camera's recording session is ready: the recorder starts, with its timer and scrolling text.
 * Kind 22: the lesson settings page keeps the lesson's timer going while a lesson is open.
 * Kind 23: the first-run paywall's thread waits, then tells its handler to show the skip button.
 * Kind 24: the video guide moves on a page, and comes back to do it again after 8 seconds.
 */
public final class k_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public k_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 21: {
                VideoRecordFragment fragment = ((SessionStateCallback) owner).owner;
                fragment.overlayLayout.setVisibility(View.VISIBLE);
                fragment.mediaRecorder.start();
                fragment.startTime = SystemClock.uptimeMillis();
                fragment.scrollLimit = fragment.logView.getLineCount() * fragment.logView.getLineHeight() - fragment.logView.getHeight();
                fragment.timerTask.start();
                fragment.scrollTask.start();
                return;
            }
            case 22:
                new LessonTask(((app.recording.SettingsFragment) owner).viewModel, 0).run();
                return;
            case 23:
                SystemClock.sleep(3000);
                ((Handler) owner).sendEmptyMessage(0);
                return;
            case 24: {
                VideoGuideViewModel viewModel = (VideoGuideViewModel) owner;
                viewModel.stateEvents.setValue(Boolean.TRUE);
                viewModel.handler.postDelayed(this, 8000L);
                return;
            }
            default:
        }
    }
}
