/*
 * Runs the partner screen's scan flow against a server whose code check answers true, and expects
 * the screen to start the special-offer activity. It reuses the open, scan and idleUntil helpers
 * from PartnerActivityTest and publishes its own server through the validation.url property for
 * this class only.
 */
package com.evnovio.belraro.gui.activities.more.partner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evnovio.belraro.gui.activities.subscriptions.SubscriptionsSpecialActivity;
import com.sun.net.httpserver.HttpExchange;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import localserver.LocalServer;

/** A scanned code that the validation server calls special opens the special offer instead of activating it. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCodeScanTest {
    /** Test-only server: its code check answers that every code is special; the rest is not found. */
    private static final class SpecialCodeServer extends LocalServer {
        SpecialCodeServer() throws IOException {
            super(0);
        }

        @Override
        protected void answer(HttpExchange exchange, String method, String path, String body) throws IOException {
            // Only the path /v1/code/check gets 200 with the plain body true; any other path, such
            // as a registration request, gets 404 with an empty JSON object.
            send(exchange, path.equals("/v1/code/check") ? 200 : 404, path.equals("/v1/code/check") ? "true" : "{}");
        }
    }

    private static SpecialCodeServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SpecialCodeServer();
        System.setProperty("validation.url", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void scannedSpecialCodeOpensTheSpecialOffer() throws InterruptedException {
        PartnerActivity activity = PartnerActivityTest.open();
        PartnerActivityTest.scan(activity, "SPRING");
        // Clearing drops any Intent the scan already queued, so the one peeked next must have been
        // started after the check's answer.
        shadowOf(activity).clearNextStartedActivities();
        // The check's answer arrives on background threads, so polling waits until a new activity
        // has been started.
        PartnerActivityTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(SubscriptionsSpecialActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
