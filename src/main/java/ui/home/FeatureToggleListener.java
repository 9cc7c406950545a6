/*
 * Handles ActiveProfileFragment's two toggles, chosen by action code. Code 0 is the boost toggle,
 * which writes settings mode 6 when checked and 4 when unchecked. Any other code is noise
 * suppression, which reports an analytics event when turned on and then stores the denoiser flag.
 * Both first require subscription access; without it the button is reset to unchecked and nothing
 * is stored.
 */
package ui.home;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import app.billing.SubscriptionManager;

import za.s0_2;

public final class FeatureToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final ActiveProfileFragment fragment;

    public FeatureToggleListener(ActiveProfileFragment activeProfileFragment, int type) {
        this.action = type;
        this.fragment = activeProfileFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                int i = ActiveProfileFragment.ZERO_CODE;
                s0_2.o(this.fragment, "this$0");
                final FragmentActivity context = this.fragment.requireActivity();
                this.fragment.subscriptionManager.getClass();
                // Without access, the reset fires this listener again with false. The check fails
                // again, setChecked(false) is then a no-op, and the chain stops with no mode
                // written.
                if (!SubscriptionManager.INSTANCE.checkAccess(context)) {
                    compoundButton.setChecked(false);
                    return;
                }

                int i2;
                // Checking gives mode 6 and unchecking gives 4, the same 4 that onCreateView
                // writes at start.
                if (z) {
                    i2 = 6;
                } else if (!z) {
                    i2 = 4;
                } else {
                    return;
                }
                this.fragment.noiseSuppression.setMode(i2);
                return;
            default:
                int i3 = ActiveProfileFragment.ZERO_CODE;
                s0_2.o(this.fragment, "this$0");
                final FragmentActivity context2 = this.fragment.requireActivity();
                this.fragment.subscriptionManager.getClass();
                if (!SubscriptionManager.INSTANCE.checkAccess(context2)) {
                    compoundButton.setChecked(false);
                    return;
                }
                if (z) {
                    // Only enabling is reported, to AppMetrica and to the Firebase Analytics
                    // instance; disabling just stores the flag.
                    YandexMetrica.reportEvent("MAIN_NOISE_SUPPRESSION");
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                    s0_2.n(mFirebaseAnalytics, "getInstance(ExtApplication.getContext())");
                    mFirebaseAnalytics.a(null, "MAIN_NOISE_SUPPRESSION");
                }
                this.fragment.noiseSuppression.setDenoiserFlag(z);
        }
    }
}
