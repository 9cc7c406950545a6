/*
 * Handles HomeFragment's two toggles against its belraroState, chosen by action code. Code 0
 * writes mode 6 when checked and 4 when unchecked. Any other code reports noise suppression being
 * enabled and stores the denoiser flag. Both first need subscription access; without it the button
 * is reset to unchecked and nothing is written.
 */
package ui.home;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import app.billing.SubscriptionManager;

import za.s0_2;

/**
 * Обработчик переключателей главного экрана
 */
public final class MainToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final HomeFragment fragment;

    public MainToggleListener(HomeFragment homeFragment, int type) {
        this.action = type;
        this.fragment = homeFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                int i = HomeFragment.INITIAL_STATE;
                s0_2.o(fragment, "this$0");
                final FragmentActivity context = fragment.requireActivity();
                fragment.subscriptionManager.getClass();
                // Without access, the reset re-enters this listener with false; the check fails
                // again, setChecked(false) changes nothing, and the chain stops.
                if (!SubscriptionManager.INSTANCE.checkAccess(context)) {
                    compoundButton.setChecked(false);
                    return;
                }

                int i2;
                // For example, checking the toggle sets mode 6 and unchecking it sets mode 4.
                if (z) {
                    i2 = 6;
                } else if (!z) {
                    i2 = 4;
                } else {
                    return;
                }
                fragment.belraroState.setMode(i2);
                return;
            default:
                int i3 = HomeFragment.INITIAL_STATE;
                s0_2.o(fragment, "this$0");
                final FragmentActivity context2 = fragment.requireActivity();

                fragment.subscriptionManager.getClass();
                if (!SubscriptionManager.INSTANCE.checkAccess(context2)) {
                    compoundButton.setChecked(false);
                    return;
                }
                // Only turning suppression on is reported; turning it off just stores false.
                if (z) {
                    YandexMetrica.reportEvent("MAIN_NOISE_SUPPRESSION");
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                    s0_2.n(mFirebaseAnalytics, "getInstance(ExtApplication.getContext())");
                    mFirebaseAnalytics.a(null, "MAIN_NOISE_SUPPRESSION");
                }
                fragment.belraroState.setDenoiserFlag(z);
        }
    }
}
