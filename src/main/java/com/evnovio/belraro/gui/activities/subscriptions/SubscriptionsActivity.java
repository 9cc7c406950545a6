/*
 * Full-screen host for the subscription onboarding screens. It reads an optional start value from
 * the launching intent, hides the system bars, and makes the status bar transparent with cutout
 * handling where the platform supports it. It then places one of two onboarding fragments in the
 * single fragment holder, chosen by SubscriptionManager.isSriLanka.
 */
package com.evnovio.belraro.gui.activities.subscriptions;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import app.base.BaseActivity;
import app.billing.SubscriptionManager;
import app.billing.ui.OnboardingFragment;
import app.billing.ui.OnboardingFragment2;

import com.evnovio.belraro.R;

import windowinsets.WindowUtils;

import windowlayout.WindowLayoutUtils;

public final class SubscriptionsActivity extends BaseActivity {

    /**
     * Start value from the "key subscription start from" extra. It is 0 when the intent has no
     * extras or the key is missing, and only OnboardingFragment2 receives it.
     */
    public int subscriptionStart;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_single_fragment_holder);
        super.onCreate(savedInstanceState);
        subscriptionStart = getIntent().getExtras() != null ?
                getIntent().getExtras().getInt("key subscription start from", 0) : 0;

        // From API 30 the status bar is hidden through WindowInsetsController. Older versions use
        // the system UI visibility flags instead, which also lay the content out under the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
                WindowUtils.applyBarsBehavior(insetsController);
            }
            WindowUtils.applyDecorFits(getWindow());
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Cutout mode attributes only exist from API 28, so the call is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowLayoutUtils.applyCutoutMode(getWindow().getAttributes());
        }

        // The second pass repeats the setup and, on API 30 and above, also hides the navigation
        // bars. The older branch sets the same three flags as before, and none of them is a
        // navigation-bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowUtils.applyDecorFits(getWindow());
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
                insetsController.hide(WindowInsets.Type.navigationBars());
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        // The isSriLanka flag picks the fragment variant; only the OnboardingFragment2 path
        // receives subscriptionStart.
        if (SubscriptionManager.isSriLanka) {
            replaceFragment(OnboardingFragment2.getFragment(subscriptionStart), false);
        } else {
            replaceFragment(new OnboardingFragment(), false);
        }
    }
}
