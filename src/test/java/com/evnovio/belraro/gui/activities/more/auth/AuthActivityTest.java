/*
 * Taps the sign-in button and checks the sign-in Intent sent for a result. It then answers with a
 * cancelled result and expects the button still to read Sign in.
 */
package com.evnovio.belraro.gui.activities.more.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.evnovio.belraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import signin.SignInActivity;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    @Test
    public void signInThatEndsCancelledLeavesTheUserSignedOut() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Button login = activity.findViewById(R.id.mBtnLogin);
        assertEquals("Sign in", login.getText().toString());

        login.performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.ACTION_SIGN_IN, signIn.getAction());
        // Feeds the cancelled result, with no data Intent, back through the activity's result
        // path. The idle then lets any posted update run before the label is read.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("Sign in", login.getText().toString());
    }
}
