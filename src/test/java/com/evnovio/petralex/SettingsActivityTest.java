package com.evnovio.petralex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void settingsKeepTheChosenFormulaAndFeedbackSuppression() throws Exception {
        OldApp.prepare();
        SettingsActivity first = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("Version 4.4.3 (443)", ((TextView) first.findViewById(R.id.settingsAboutAppDescription)).getText().toString());
        first.findViewById(R.id.toggle_algorithm_nal).performClick();
        ((Switch) first.findViewById(R.id.switchAFBS)).setChecked(false);

        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.toggle_algorithm_nal)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.toggle_algorithm_petralex)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switchAFBS)).isChecked());
    }
}
