/*
 * Handles the two buttons of the headphone-question screen. Action 0 logs the new-test event to
 * both analytics services and launches the hearing test, choosing the activity by the current
 * audio route. Any other action only closes the screen.
 */
package app.dallalin;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.activities.dallaLin.HeadphoneOrNotActivity;
import com.evnovio.belraro.gui.activities.dallaLin.DallaLinActivity;
import com.evnovio.belraro.gui.activities.dallaLin.DallaLinWithoutHeadphonesActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import audioroute.DeviceState;
import za.s0_2;

public final class HeadphoneChoiceListener implements View.OnClickListener {
    public final int actionId;
    public final HeadphoneOrNotActivity activity;

    public HeadphoneChoiceListener(HeadphoneOrNotActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId)
        {
            case 0:
            {
                HeadphoneOrNotActivity host = this.activity;
                int defaultValue = HeadphoneOrNotActivity.DEFAULT_VALUE;
                s0_2.o(host, "this$0");
                YandexMetrica.reportEvent("MAIN_HEARING_TEST_NEW");
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                s0_2.n(analytics, "getInstance(ExtApplication.getContext())");
                analytics.a(null, "MAIN_HEARING_TEST_NEW");
                // Route 0 starts the variant without headphones; any other route starts the
                // regular test activity.
                Intent intent = DeviceState.sharedInstance.getCurrentRoute() == 0 ? new Intent(host, DallaLinWithoutHeadphonesActivity.class) : new Intent(host, DallaLinActivity.class);

                // The test is started with request code 9999, and this screen closes right after.
                host.startActivityForResult(intent, 9999);
                host.finish();
                break;
            }
            default:
            {
                HeadphoneOrNotActivity host = this.activity;
                int defaultValue = HeadphoneOrNotActivity.DEFAULT_VALUE;
                s0_2.o(host, "this$0");
                host.finish();
                break;
            }
        }
    }
}
