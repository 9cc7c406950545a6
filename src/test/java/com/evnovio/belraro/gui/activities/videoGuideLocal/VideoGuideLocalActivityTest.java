/*
 * Plays the local video guide on the main looper's clock and checks its four pages in turn. Each
 * pass idles 2 seconds, expects that page to be current and checks its message text. It also
 * checks that the overlay is not moved and the message is lowered inside it. For pages 1 and 2, it
 * checks that the video view points at the raw resource numbered like the page. It then idles 6
 * more seconds, so pages are checked at 2, 10, 18 and 26 seconds.
 */
package com.evnovio.belraro.gui.activities.videoGuideLocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.evnovio.belraro.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapters.FragmentTabAdapter;

@RunWith(RobolectricTestRunner.class)
public class VideoGuideLocalActivityTest {
    @Test
    public void movesThroughItsFourStepsEveryEightSecondsAndFinishCloses() {
        VideoGuideLocalActivity activity = Robolectric.buildActivity(VideoGuideLocalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoGuideLocalActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        FragmentTabAdapter adapter = (FragmentTabAdapter) pager.getAdapter();
        String[] texts = {"Put on your headphones and open the app", "Choose a profile and switch the sound on",
                "Set the volume with the slider", "That is all: you can start now"};

        for (int step = 0; step < 4; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(step, pager.getCurrentItem());
            // requireView throws if the fragment has no view yet, so each page must be built by
            // the time it is current.
            View page = adapter.getItem(step).requireView();
            assertEquals(texts[step], ((TextView) page.findViewById(R.id.video_guide_message)).getText().toString());
            View overlay = page.findViewById(R.id.video_guide_overlay);
            View message = page.findViewById(R.id.video_guide_message);
            assertEquals(0f, overlay.getTranslationY(), 0f);
            // The message must be shifted down by a positive amount yet still end within the
            // overlay's height.
            assertTrue(message.getTranslationY() > 0 && message.getBottom() + message.getTranslationY() <= overlay.getHeight());
            if (step == 1 || step == 2) {
                VideoView video = page.findViewById(R.id.video_guide_video);
                // For step 1 the expected URI ends in belraro_1, for step 2 in belraro_2; steps 0
                // and 3 get no video check.
                assertEquals("android.resource://com.evnovio.belraro/raw/belraro_" + step, shadowOf(video).getVideoURIString());
            }
            // No wait after the last page, so finish is pressed at 26 seconds.
            if (step < 3) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            }
        }

        activity.findViewById(R.id.finish).performClick();
        assertTrue(activity.isFinishing());
    }
}
