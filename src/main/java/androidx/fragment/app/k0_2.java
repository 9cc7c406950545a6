package androidx.fragment.app;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.evnovio.belraro.gui.activities.hearmoon.HearmoonActivity;
import com.evnovio.belraro.gui.activities.main.MainActivity;

/**
 * The back-key callbacks of the full-screen activities under one name; kind selects the screen.
 * Kind 1: the partner banner goes on to Main. Other kinds keep the back key from closing the screen.
 */
public final class k0_2 extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public k0_2(Object target, int kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 1: {
                HearmoonActivity activity = (HearmoonActivity) target;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            default:
        }
    }
}
