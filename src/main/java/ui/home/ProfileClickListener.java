/*
 * Click handler for HomeFragment, chosen by action code. Code 0 stops the active profile through
 * the fragment's effect. Any other code reports a promo-press event to AppMetrica and Firebase
 * Analytics, then opens PromoPostActivity.
 */
package ui.home;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.activities.promo.PromoPostActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import za.s0_2;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public ProfileClickListener(HomeFragment homeFragment, int type) {
        this.action = type;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = HomeFragment.INITIAL_STATE;
                s0_2.o(fragment, "this$0");
                fragment.belraroEffect.stopProfile();
                return;
            default:
                int i2 = HomeFragment.INITIAL_STATE;
                s0_2.o(fragment, "this$0");
                // The event is reported before the activity starts, so the press is counted even
                // if the launch fails.
                YandexMetrica.reportEvent("PROMO_POST_PRESSED");
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                s0_2.n(mFirebaseAnalytics, "getInstance(ExtApplication.getContext())");
                mFirebaseAnalytics.a(null, "PROMO_POST_PRESSED");
                Intent intent = new Intent(fragment.requireContext(), PromoPostActivity.class);
                fragment.startActivity(intent);
        }
    }
}
