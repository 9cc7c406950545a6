/*
 * Scrolls a scroll view down by 190 pixels once, the first time a global layout pass reports in.
 */
package app.dallalin;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public final class ScrollOnLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScrollView scrollView;

    public ScrollOnLayout(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void onGlobalLayout() {
        ScrollView ins = scrollView;
        // The listener removes itself before scrolling, so later layout passes do not scroll
        // again.
        ins.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ins.smoothScrollBy(0, 190);
    }
}
