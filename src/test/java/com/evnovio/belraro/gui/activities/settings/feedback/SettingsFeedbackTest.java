/*
 * Sends feedback through the feedback screen to a local server, whose URL is stored in the default
 * preferences before the screen is built. A malformed email must set an error on the email field.
 * After correcting it, a second send must finish the screen and deliver exactly one request whose
 * body includes the message and the rating passed in the rate extra.
 */
package com.evnovio.belraro.gui.activities.settings.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.evnovio.belraro.R;

import localserver.FeedbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsFeedbackTest {
    @Test
    public void sentFeedbackArrivesAtTheEndpointAndABadEmailIsMarked() throws Exception {
        FeedbackServer server = new FeedbackServer(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // commit writes synchronously, so the URL is stored before the activity is created.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Feedback Server Url", server.getBaseUrl()).commit();
            // The rate extra of 4 is expected to reach the sent body as the JSON field rate with
            // value 4.
            SettingsFeedback activity = Robolectric.buildActivity(SettingsFeedback.class,
                    new Intent(app, SettingsFeedback.class).putExtra("rate", 4)).setup().get();
            EditText email = activity.findViewById(R.id.emailInput);
            ((EditText) activity.findViewById(R.id.nameInput)).setText("Ann");
            ((EditText) activity.findViewById(R.id.messageInput)).setText("The sound is clear now");
            email.setText("ann at example");
            activity.findViewById(R.id.sendBtn).performClick();
            // The first send must stop at the marked field; the count of one received request
            // checked later confirms nothing was sent here.
            assertNotNull(email.getError());

            email.setText("ann@example.com");
            activity.findViewById(R.id.sendBtn).performClick();
            // Polls up to 100 times at 50 ms. The send completes off the main thread, and idling
            // delivers what it posts back, including the finish.
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(activity.isFinishing());
            assertEquals(1, server.received.size());
            assertTrue(server.received.get(0).contains("The sound is clear now"));
            assertTrue(server.received.get(0).contains("\"rate\":4"));
        } finally {
            // Stopped in finally, so a failed assertion still shuts down this per-test server.
            server.stop();
        }
    }
}
