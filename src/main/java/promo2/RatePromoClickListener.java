/*
 * Handles clicks in the rate promo row, using an action code fixed at construction. Each click
 * reports an event, named according to the code, to YandexMetrica and Firebase. It then either
 * calls the fragment's openStore or starts a feedback mail from the fragment's context. Code 0 and
 * any code other than 1 both open the store and differ only in the event name they report.
 */
package promo2;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import app.icons.AppUtils;
import runtime.Intrinsics;

public final class RatePromoClickListener implements View.OnClickListener {
    // 0: icon opens the store, 1: icon sends a feedback mail, anything else: button opens the store
    public final int action;
    /**
     * Supplies openStore and, in the mail case, the context; requireContext throws if the fragment
     * is detached.
     */
    public final RatePromoFragment fragment;

    public RatePromoClickListener(RatePromoFragment ratePromoFragment, int i) {
        this.action = i;
        this.fragment = ratePromoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        RatePromoFragment ratePromoFragment = this.fragment;
        switch (i) {
            case 0:
                int companion = RatePromoFragment.COMPANION;
                Intrinsics.o(ratePromoFragment, "this$0");
                YandexMetrica.reportEvent("PROMO_POST_RATE");
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                Intrinsics.n(firebaseAnalytics, "getInstance(ExtApplication.getContext())");
                firebaseAnalytics.a(null, "PROMO_POST_RATE");
                // If no app can show the store page, openStore catches the failure, so the click
                // has no further effect.
                ratePromoFragment.openStore();
                return;
            case 1:
                int companion2 = RatePromoFragment.COMPANION;
                Intrinsics.o(ratePromoFragment, "this$0");
                YandexMetrica.reportEvent("PROMO_POST_RATE_MAIL");
                FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                Intrinsics.n(firebaseAnalytics2, "getInstance(ExtApplication.getContext())");
                firebaseAnalytics2.a(null, "PROMO_POST_RATE_MAIL");
                // Same mail call as the Facebook row, with the same arguments.
                AppUtils.sendFeedbackEmail(ratePromoFragment.requireContext(), -1, 1);
                return;
            // Reached by code 2, which the fragment gives the rate button, and by any other value
            // besides 0 and 1.
            default:
                int companion3 = RatePromoFragment.COMPANION;
                Intrinsics.o(ratePromoFragment, "this$0");
                YandexMetrica.reportEvent("PROMO_POST_RATE_BUTTON");
                FirebaseAnalytics firebaseAnalytics3 = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                Intrinsics.n(firebaseAnalytics3, "getInstance(ExtApplication.getContext())");
                firebaseAnalytics3.a(null, "PROMO_POST_RATE_BUTTON");
                ratePromoFragment.openStore();
                return;
        }
    }
}
