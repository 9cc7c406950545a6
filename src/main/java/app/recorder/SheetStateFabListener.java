/*
 * Bottom sheet callback that sets a floating action button's icon to match the sheet state. Both
 * kind branches behave the same, and sliding does nothing.
 */
package app.recorder;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evnovio.belraro.R;

public final class SheetStateFabListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final FloatingActionButton button;

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStateChanged(View bottomSheet, int i) {
        switch (this.kind) {
            case 0:
                // 1 is STATE_DRAGGING and shows expand_less. 2 (settling) keeps the current icon,
                // 3 (expanded) shows expand_more, and any other state, such as collapsed or
                // hidden, shows resource 2131231454.
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            this.button.setImageResource(R.drawable.ic_expand_more_24px);
                            return;
                        }
                        this.button.setImageResource(2131231454);
                        return;
                    }
                    return;
                }
                this.button.setImageResource(R.drawable.ic_expand_less_24px);
                return;
            default:
                // Uses the same state-to-icon mapping as kind 0.
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            this.button.setImageResource(R.drawable.ic_expand_more_24px);
                            return;
                        }
                        this.button.setImageResource(2131231454);
                        return;
                    }
                    return;
                }
                this.button.setImageResource(R.drawable.ic_expand_less_24px);
                return;
        }
    }

    public SheetStateFabListener(FloatingActionButton floatingActionButton, int i) {
        this.kind = i;
        this.button = floatingActionButton;
    }
}
