package v8;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** BottomSheetBehavior.BottomSheetCallback under its renamed name: b is onStateChanged, a onSlide. */
public abstract class b_2 extends BottomSheetBehavior.BottomSheetCallback {
    public abstract void a();

    public abstract void b(int state);

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        b(newState);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        a();
    }
}
