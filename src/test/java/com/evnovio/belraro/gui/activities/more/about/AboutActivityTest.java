package com.evnovio.belraro.gui.activities.more.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evnovio.belraro.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsVersionAndCopyright() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("About", activity.titleView.getText().toString());
        assertEquals("Version 4.4.3", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        // The year is read from the calendar at run time, so the check holds in any year.
        assertTrue(((TextView) activity.findViewById(R.id.copyright)).getText().toString()
                .contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
    }
}
