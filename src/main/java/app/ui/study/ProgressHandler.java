/*
 * Forwards progress updates from a worker to StudyDayFragment's Handler as Messages. Status codes
 * go out with what = -1, and progress values with what = 1. Each int is boxed as the message's
 * obj. The fragment's handler must exist, so onCreate must have run, and sendProgress also needs
 * the progress view from onCreateView.
 */
package app.ui.study;

import android.os.Message;

import app.runtime.Intrinsics;

public final class ProgressHandler {

    public final StudyDayFragment fragment;

    public ProgressHandler(StudyDayFragment fragment) {
        this.fragment = fragment;
    }

    public final void sendStatus(int status) {
        Intrinsics.checkNotNull(fragment.handler);
        // With an int second argument, only obtainMessage(int, Object) applies, so status travels
        // as an Integer in obj.
        Message message = fragment.handler.obtainMessage(-1, status);
        Intrinsics.checkNotNullExpressionValue(message, "handler!!.obtainMessage(-1, code)");
        Intrinsics.checkNotNull(fragment.handler);
        fragment.handler.sendMessage(message);
    }

    public final void sendProgress(int progress) {
        Intrinsics.checkNotNull(fragment.progressView);
        // Skips the message when the ring already shows this value, so repeated equal values post
        // nothing.
        if (fragment.progressView.getProgress() != progress) {
            Intrinsics.checkNotNull(fragment.handler);
            Message message = fragment.handler.obtainMessage(1, progress);
            Intrinsics.checkNotNullExpressionValue(message, "handler!!.obtainMessage(1, progress)");
            Intrinsics.checkNotNull(fragment.handler);
            fragment.handler.sendMessage(message);
        }
    }
}
