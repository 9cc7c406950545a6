/*
 * Runs one tick of either the recording timer (kind 0) or the phrase auto-scroll (any other kind).
 * It reads the fragment's startTime, timerText, logView and scrollLimit.
 */
package app.recording;

import android.os.SystemClock;
import android.widget.TextView;

import java.util.Locale;

/** A Runnable for incrementing timer text and auto-scrolling TextView. */
public final class TimerScrollTask implements Runnable {

    public final int kind;

    public final VideoRecordFragment owner;

    public TimerScrollTask(VideoRecordFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final int N = VideoRecordFragment.CLASS_TAG;
                // Counts whole seconds since startTime on the uptime clock. For example, 125 s
                // prints 02:05, and minutes are not wrapped, so 6000 s prints 100:00.
                final long timer = (SystemClock.uptimeMillis() - owner.startTime) / 1000;
                final TextView textView = owner.timerText;
                if (textView != null) {
                    final String format = String.format(
                            Locale.getDefault(), "%02d:%02d", (int) timer / 60, (int) timer % 60);
                    textView.setText(format);
                }
                break;
            // Scrolls one pixel per run. The check uses <=, so scrolling stops one pixel past
            // scrollLimit.
            default:
                // scroll if necessary
                if (owner.logView.getScrollY() <= owner.scrollLimit)
                    owner.logView.scrollBy(0, 1);
                break;
        }
    }
}
