package com.evnovio.belraro.gui.activities.ideabiz;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evnovio.belraro.R;

import localserver.CarrierBillingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IdeabizActivityTest {
    @Test
    public void phoneNumberReachesTheCarrierAndComesBackRefused() throws Exception {
        CarrierBillingServer server = new CarrierBillingServer(0);
        try {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("Carrier Billing Server Url", server.getBaseUrl()).commit();
            IdeabizActivity activity = Robolectric.buildActivity(IdeabizActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.ideabiz_phone)).setText("94771234567");
            activity.findViewById(R.id.ideabiz_subscribe).performClick();
            TextView status = activity.findViewById(R.id.ideabiz_status);
            for (int i = 0; i < 100 && status.getText().length() == 0; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Forbidden", status.getText().toString());
        } finally {
            server.stop();
        }
    }
}
