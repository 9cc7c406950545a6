/*
 * Content frame for a dialog window that hands key events to its DelegateHost before normal
 * dispatch and closes the panel of feature 0 when a touch starts outside its bounds.
 */
package app.events;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import resources.DrawableLoader;
import theme.ThemedContext;

public final class DialogLayout extends ContentFrameLayout {

    public final DelegateHost dialog;

    public DialogLayout(final DelegateHost dialog, final ThemedContext context) {
        super(context, null);
        this.dialog = dialog;
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        // The dialog's handler sees the event first; the view hierarchy gets it only if that
        // returns false.
        return this.dialog.handleKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // Only the initial down action (MotionEvent.ACTION_DOWN, 0) is checked.
        if (motionEvent.getAction() == 0) {
            final int x = (int) motionEvent.getX();
            final int y = (int) motionEvent.getY();
            boolean b2;
            // A touch more than 5 pixels outside the bounds closes the panel.
            if (x >= -5 && y >= -5 && x <= this.getWidth() + 5 && y <= this.getHeight() + 5) {
                b2 = false;
            } else {
                b2 = true;
            }
            // For example, with a width of 100 a down at x 105 is kept, while x 106 closes the
            // panel and the event is consumed.
            if (b2) {
                final DelegateHost dialog = this.dialog;
                dialog.closePanel(dialog.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(final int n) {
        this.setBackgroundDrawable(DrawableLoader.load(this.getContext(), n));
    }
}
