package com.evnovio.belraro.gui.activities.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.recording.LessonsFragment;
import app.recording.VideoFragment;
import app.recording.VideoLessonFragment;
import app.recording.VideoRecordFragment;
import app.storage.VideoFiles;
import app.ui.study.DayImageFragment;

import com.evnovio.belraro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import pager.ProfilePagerAdapter;

/**
 * The first video day's card, after the lesson days, opens the video lesson's profile pages; their
 * thumb opens the camera page, which goes back to them, and a profile plays the day's video. Back on
 * the video day, the days pager's title and its Lesson option keep to the video lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonVideoDayTest {
    @Test
    public void videoDayOpensItsCameraPageAndItsVideo() throws Exception {
        LessonsActivity activity = LessonsActivityTest.openWithProfile("Video");
        // The video's frame for its thumb, as a device's media retriever would give it.
        String video = VideoFiles.pathFor(4);
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(video, 500_000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));

        LessonsFragment days = (LessonsFragment) LessonsActivityTest.shown(activity);
        for (int page = 0; page < 3; page++) {
            days.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View card = null;
        for (Fragment day : days.getChildFragmentManager().getFragments()) {
            if (day instanceof DayImageFragment && ((DayImageFragment) day).pageIndex == 3) {
                card = day.getView();
            }
        }
        assertEquals("Video day 1", ((TextView) card.findViewById(R.id.tv_card_title)).getText().toString());
        card.findViewById(R.id.btn_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((VideoLessonFragment) LessonsActivityTest.shown(activity)).thumbButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoRecordFragment camera = (VideoRecordFragment) LessonsActivityTest.shown(activity);
        assertEquals(activity.getString(R.string.vl01_s01), camera.logView.getText().toString());
        assertEquals(View.GONE, activity.lessonContainer.getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        VideoLessonFragment profiles = (VideoLessonFragment) LessonsActivityTest.shown(activity);
        ((ProfilePagerAdapter) profiles.pager.getAdapter()).getItemAt(0).getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoFragment lesson = (VideoFragment) LessonsActivityTest.shown(activity);
        assertEquals(activity.getString(R.string.vl01_s01), lesson.descriptionText.getText().toString());
        assertEquals(3, activity.currentMode);
        lesson.toggleButton.performClick();
        assertTrue(activity.sharedViewModel.isPlaying());

        // Back on the days pager, still on the video day: the title opens no lesson details, and the
        // Lesson option opens the video lesson again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        days = (LessonsFragment) LessonsActivityTest.shown(activity);
        days.titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(days, LessonsActivityTest.shown(activity));
        activity.firstOptionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LessonsActivityTest.shown(activity) instanceof VideoLessonFragment);
    }
}
