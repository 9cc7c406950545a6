package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.activities.onboarding.OnboardingActivity;

/** The back key of two screens: 1 leaves the partner banner for the main screen, 2 turns the onboarding back a page. */
public final class k0_2 extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public k0_2(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if (kind == 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
            return;
        }
        ViewPager2 pager = (ViewPager2) ((OnboardingActivity) activity).binding.h;
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            activity.finish();
        }
    }
}
