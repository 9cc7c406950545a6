/*
 * Sends a phone number from the carrier billing screen to a local billing server, whose address
 * goes into the default preferences. It checks that the run stops inside token generation. The
 * error comes out through the main thread's uncaught exception handler, so the test swaps in a
 * handler that records it and restores the old one in finally.
 */
package com.evnovio.belraro.gui.activities.ideabiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.BillingRepository;

import com.evnovio.belraro.R;

import localserver.CarrierBillingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class IdeabizActivityTest {
    // The token's secret strings are blank in the first commit, so AuthTokenFactory throws before the
    // number can be sent: the screen hands the number on, shows no answer, and the carrier is not reached.
    @Test
    public void phoneNumberStopsAtTheBlankTokenSecretAndTheScreenShowsNoAnswer() throws Exception {
        CarrierBillingServer server = new CarrierBillingServer(0);
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = main.getUncaughtExceptionHandler();
        // Records the error instead of letting it end the test run, so the assertions below can
        // inspect its stack trace.
        main.setUncaughtExceptionHandler((thread, error) -> thrown.set(error));
        try {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("Carrier Billing Server Url", server.getBaseUrl()).commit();
            IdeabizActivity activity = Robolectric.buildActivity(IdeabizActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.ideabiz_phone)).setText("94771234567");
            activity.findViewById(R.id.ideabiz_subscribe).performClick();
            TextView status = activity.findViewById(R.id.ideabiz_status);
            // Polls for up to 100 rounds of 50 ms, about five seconds, running posted main-thread
            // work each round. It stops as soon as an error has been recorded.
            for (int i = 0; i < 100 && thrown.get() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(thrown.get());
            assertTrue(Arrays.toString(thrown.get().getStackTrace()).contains("AuthTokenFactory.generateToken"));
            // The number reaches the billing repository even though the request never completes.
            assertEquals("94771234567", BillingRepository.INSTANCE.getPhoneNumber());
            assertEquals("", status.getText().toString());
        } finally {
            // Restoring the handler and stopping the server in finally keeps a failed assertion
            // from leaking either one into later tests.
            main.setUncaughtExceptionHandler(previous);
            server.stop();
        }
    }
}
