/*
 * Horizontal scroll view whose scrolling can be switched on and off, starting locked.
 */
package com.evnovio.petralex.extend.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class LockableHorizontalScroolView extends HorizontalScrollView {
    private boolean mScrollable = false;

    public LockableHorizontalScroolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LockableHorizontalScroolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableHorizontalScroolView(Context context) {
        super(context);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.mScrollable = enabled;
    }
    public boolean isScrollable() {
        return this.mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When locked, returning false on ACTION_DOWN refuses the gesture, so the rest of
                // its events do not reach this view.
                return mScrollable ? super.onTouchEvent(ev) : mScrollable;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.mScrollable) {
            return super.onInterceptTouchEvent(ev);
        }

        // While locked, touches are never intercepted and go to the children.
        return false;
    }
}
