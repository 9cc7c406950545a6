package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import app.recording.VideoFragment;

/** The lesson video's description: a touch keeps the controls shown, and the text scrolls on from where it is left. */
public final class x1_2 implements View.OnTouchListener {
    public final VideoFragment fragment;
    public final int kind;

    public x1_2(VideoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.viewModel.scrollLive.k(view.getScrollY());
        fragment.hideTimer.restart();
        return false;
    }
}
