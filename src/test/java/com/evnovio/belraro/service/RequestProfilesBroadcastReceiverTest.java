/*
 * Saves a renamed default profile in the shared repository and hands the receiver an Intent naming
 * another app's package and receiver class. It checks that the last broadcast sent targets that
 * class and carries a profile list extra containing the saved name.
 */
package com.evnovio.belraro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestProfilesBroadcastReceiverTest {
    @Test
    public void answersWithAllSavedProfiles() {
        Application app = RuntimeEnvironment.getApplication();
        Profile profile = Profile.getDefaultProfile35();
        profile.setName("Shared profile");
        // The repository is a shared instance; the profile must be added before the receiver runs
        // so the reply can include it.
        ProfileRepository.instance.addProfile(profile);

        new RequestProfilesBroadcastReceiver().onReceive(app, new Intent()
                .putExtra("Key Package Name", "com.example.other")
                .putExtra("Key Class Name", "com.example.other.ProfilesReceiver"));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is taken as the reply; earlier entries in the list are ignored.
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("com.example.other.ProfilesReceiver", reply.getComponent().getClassName());
        // contains only checks that the name appears in the string extra, not the list's format.
        assertTrue(reply.getStringExtra("Key List Profiles").contains("Shared profile"));
    }
}
