/*
 * Checks two settings screens. The first picks the NAL formula and turns switchAFBS off on one
 * SettingsActivity, then expects a new instance to show the same choices, so they must be stored
 * outside the views. The second leaves PetralexService unbindable while a profile is active and a
 * headset is plugged in, then expects a compression choice on the advanced screen to start the
 * service directly.
 */
package com.evnovio.petralex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.evnovio.petralex.models.Profile;
import com.evnovio.petralex.services.PetralexService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void settingsKeepTheChosenFormulaAndFeedbackSuppression() throws Exception {
        OldApp.prepare();
        SettingsActivity first = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("Version 4.4.3 (443)", ((TextView) first.findViewById(R.id.settingsAboutAppDescription)).getText().toString());
        first.findViewById(R.id.toggle_algorithm_nal).performClick();
        ((Switch) first.findViewById(R.id.switchAFBS)).setChecked(false);

        // A second instance builds its views anew, so its checked states can only come from what
        // the first one saved.
        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.toggle_algorithm_nal)).isChecked());
        // Both radio buttons are checked so that exactly one formula, NAL, is selected.
        assertFalse(((RadioButton) again.findViewById(R.id.toggle_algorithm_petralex)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switchAFBS)).isChecked());
    }

    @Test
    public void aCompressionChosenBeforeTheServiceIsBoundRestartsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Profile profile = new Profile();
        profile.uuid = "p1";
        profile.name = "Home";
        profile.icon = "icon_01";
        profile.saveAsFile(app);
        // Marks p1 active, so a compression change has a running profile to apply to.
        PetralexService.setActiveProfile(app, "p1");
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // prepare registers the binder; declareComponentUnbindable then makes binding to the
        // service fail, which is the case of a service not yet bound.
        OldApp.prepare();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PetralexService.class));

        SettingsAdvancedSettings activity = Robolectric.setupActivity(SettingsAdvancedSettings.class);
        activity.findViewById(R.id.compression2).performClick();
        // With no binder to call, the advanced settings screen must start the service instead.
        assertEquals(PetralexService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
