/*
 * Handles clicks in the Facebook promo row. Each instance carries an action code fixed at
 * construction and the fragment it serves. On a click it reports an event, named according to the
 * code, to both YandexMetrica and Firebase. It then either opens the Facebook page through a VIEW
 * intent started from the fragment, or starts a feedback mail from the fragment's context. Code 0
 * and any code other than 1 both open the page and differ only in the event name they report.
 */
package promo2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import app.icons.AppUtils;
import runtime.Intrinsics;

public final class FacebookPromoClickListener implements View.OnClickListener {
    // 0: icon opens the page, 1: icon sends a feedback mail, anything else: button opens the page
    public final int action;
    /**
     * Used to launch the intent and, in the mail case, to supply a context through requireContext,
     * which throws if the fragment is no longer attached.
     */
    public final FacebookPromoFragment fragment;

    public FacebookPromoClickListener(FacebookPromoFragment facebookPromoFragment, int i) {
        this.action = i;
        this.fragment = facebookPromoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        FacebookPromoFragment facebookPromoFragment = this.fragment;
        switch (i) {
            case 0:
                int companion = FacebookPromoFragment.COMPANION;
                Intrinsics.o(facebookPromoFragment, "this$0");
                YandexMetrica.reportEvent("PROMO_POST_FACEBOOK");
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                Intrinsics.n(firebaseAnalytics, "getInstance(ExtApplication.getContext())");
                firebaseAnalytics.a(null, "PROMO_POST_FACEBOOK");
                facebookPromoFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.facebook.com/examplepage")));
                return;
            // Same reporting steps as case 0, but with the mail event name, and a feedback mail in
            // place of the page.
            case 1:
                int companion2 = FacebookPromoFragment.COMPANION;
                Intrinsics.o(facebookPromoFragment, "this$0");
                YandexMetrica.reportEvent("PROMO_POST_FACEBOOK_MAIL");
                FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                Intrinsics.n(firebaseAnalytics2, "getInstance(ExtApplication.getContext())");
                firebaseAnalytics2.a(null, "PROMO_POST_FACEBOOK_MAIL");
                AppUtils.sendFeedbackEmail(facebookPromoFragment.requireContext(), -1, 1);
                return;
            // Reached by code 2, which the fragment gives its button, and by any other value
            // besides 0 and 1.
            default:
                int companion3 = FacebookPromoFragment.COMPANION;
                Intrinsics.o(facebookPromoFragment, "this$0");
                YandexMetrica.reportEvent("PROMO_POST_FACEBOOK_BUTTON");
                FirebaseAnalytics firebaseAnalytics3 = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                Intrinsics.n(firebaseAnalytics3, "getInstance(ExtApplication.getContext())");
                firebaseAnalytics3.a(null, "PROMO_POST_FACEBOOK_BUTTON");
                facebookPromoFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.facebook.com/examplepage")));
                return;
        }
    }
}
