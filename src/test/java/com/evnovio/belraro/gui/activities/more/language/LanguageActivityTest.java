/*
 * Checks the language picker under Robolectric. A tap on a list row must move the tick to that
 * row. Confirming must finish the screen, a freshly built picker must show the same row ticked,
 * and a later screen's resources must use the chosen locale.
 */
package com.evnovio.belraro.gui.activities.more.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.more.about.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    @Test
    public void chosenLanguageIsTheLocaleOfTheNextScreen() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.mListLanguage);
        // Measuring and laying out the list makes it build its row views, so getChildAt can return
        // a row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(2).performClick();
        // Idling runs the click's queued main-looper work before the tick is checked.
        ShadowLooper.idleMainLooper();
        assertTicked(list, 2);
        activity.okButton.performClick();
        assertTrue(activity.isFinishing());
        // A new picker has to recover the earlier choice by itself, so row 2 must still be ticked
        // after the first picker finished.
        assertTicked(Robolectric.buildActivity(LanguageActivity.class).setup().get().findViewById(R.id.mListLanguage), 2);

        AboutActivity next = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The test ties row 2 to German: the next screen's first configured locale must have
        // language code de.
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable, so the loop passes only when the
     * chosen row has one and every other row has none. The count check makes a missing row fail
     * instead of skipping it.
     */
    private static void assertTicked(ListView list, int chosen) {
        assertTrue(list.getChildCount() > chosen);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == chosen, ((TextView) list.getChildAt(i)).getCompoundDrawables()[2] != null);
        }
    }
}
