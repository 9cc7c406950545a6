/*
 * Handles a Handler message by writing the show flag and percent onto the fragment first. If the
 * card's views exist, it then shows the percent text and bar and hides the action button, or does
 * the reverse.
 */
package app.ui.study;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Locale;

/** Shows on the study day's card what ProgressHandler sends: its download progress (1), or its end (-1). */
public final class MainThreadCallback implements Handler.Callback {
    public final int kind;
    public final StudyDayFragment fragment;

    public MainThreadCallback(int kind, StudyDayFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        StudyDayFragment f = fragment;
        // Any what other than 1, such as -1, hides progress and keeps the last percent. For 1, obj
        // must be an Integer.
        f.showProgress = message.what == 1;
        if (f.showProgress) {
            f.progressValue = (Integer) message.obj;
        }
        // The state is already stored above, so it is kept even when the card's views are absent.
        if (f.percentText == null) {
            return true;
        }
        f.percentText.setVisibility(f.showProgress ? View.VISIBLE : View.INVISIBLE);
        // %% in the format string becomes a literal percent sign, so 42 shows as "42%".
        f.percentText.setText(String.format(Locale.getDefault(), f.progressValue + "%%"));
        f.progressView.setVisibility(f.showProgress ? View.VISIBLE : View.INVISIBLE);
        f.progressView.setProgress(f.progressValue);
        f.actionButton.setVisibility(f.showProgress ? View.INVISIBLE : View.VISIBLE);
        return true;
    }
}
