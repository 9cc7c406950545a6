package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.SubscriptionManager;
import localserver.ValidationServer;

@RunWith(RobolectricTestRunner.class)
public class PlansFragmentTest {
    private static ValidationServer server;

    @BeforeClass
    public static void startValidationServer() throws Exception {
        server = new ValidationServer(0);
        System.setProperty("validation.url", server.getBaseUrl());
    }

    @AfterClass
    public static void stopValidationServer() {
        server.stop();
    }

    @Test
    public void premiumTabListsThePlansAndAPurchaseEndsUnpaid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ((RadioButton) activity.findViewById(R.id.rbtn_menu_premium)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        PlansFragment plans = (PlansFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        assertEquals(activity.getString(R.string.title_text, plans.billingViewModel.getYearlyProduct().price),
                ((TextView) activity.findViewById(R.id.tvAnnual)).getText().toString());
        assertEquals(activity.getString(R.string.subtitle_text, plans.billingViewModel.getSubscriptionProduct().price),
                ((TextView) activity.findViewById(R.id.tvMonth)).getText().toString());

        activity.findViewById(R.id.btnSubscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SubscriptionManager.isSubscribed());
    }
}
