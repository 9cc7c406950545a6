/*
 * Builds the lessons activity with one saved profile and follows its shared view model as a lesson
 * day plays, stores its progress and starts the quiz. A second test finishes a day with no items,
 * and a third feeds raw buffers to a profile's audio processor. Some results arrive only after
 * real time passes, so the tests poll with short sleeps between looper idles and give up after a
 * fixed number of rounds. The static helpers openWithProfile and shown are also used by the video
 * day test in this package.
 */
package com.evnovio.belraro.gui.activities.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.recording.LessonFragment;
import app.recording.LessonsFragment;
import audio.belraro.BelraroAudioProcessor;

import com.evnovio.belraro.R;
import com.evnovio.belraro.dataBase.Lesson;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pager.ProfilePagerAdapter;

/**
 * The lessons open on the lesson days; the first day's card opens the day with the chosen profile,
 * plays its sounds one after another through the profile's sound processing, stores how far it came
 * in the database and, played through, opens the quiz on its sounds.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonsActivityTest {
    @Test
    public void lessonDayPlaysItsSoundsStoresItsProgressAndOpensTheQuiz() throws Exception {
        LessonsActivity activity = openWithProfile("Lesson");

        LessonsFragment days = (LessonsFragment) shown(activity);
        // The first child of the days pager holds the first day's card, and its step button opens
        // that day's profile pages.
        days.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.btn_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager profiles = shown(activity).getView().findViewById(R.id.viewpager);
        ((ProfilePagerAdapter) profiles.getAdapter()).getItemAt(0).getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LessonFragment lesson = (LessonFragment) shown(activity);
        assertEquals("bell", lesson.titleText.getText().toString());
        assertTrue(activity.sharedViewModel.isPlaying());
        // Kept so it can be compared by identity with the day read back after the progress is
        // stored.
        Lesson played = activity.sharedViewModel.lesson;

        Intent quiz = null;
        // Waits up to 1000 rounds of 5 ms sleep plus 20 ms of looper time for the quiz Intent,
        // which comes only once the day has played through.
        for (int i = 0; i < 1000 && (quiz = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(TestSoundActivity.class.getName(), quiz.getComponent().getClassName());
        // Four sound paths must reach the quiz, and afterwards the view model's lessonIndex reads
        // 1.
        assertEquals(4, quiz.getStringArrayListExtra("sound_path").size());
        assertEquals(1, activity.sharedViewModel.lessonIndex);

        Lesson stored = null;
        // Keeps looping while the first day is the same object or not yet completed. A fresh,
        // completed object shows the list was read back after the progress was stored. The loop
        // gives up after 200 rounds of 10 ms.
        for (int i = 0; i < 200 && ((stored = firstDay(activity)) == played || !stored.isCompleted()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(played, stored);
        // The stored progress is the index of the last item, one less than the item count.
        assertEquals(played.items.length - 1, stored.progress);
    }

    @Test
    public void finishingADayWithoutItemsOpensNoQuiz() throws Exception {
        LessonsActivity activity = openWithProfile("Lesson");
        // A lesson with no items is swapped in and marked finished at once, and no activity may be
        // started from it.
        activity.sharedViewModel.lesson = new Lesson(2, "", 0);
        activity.sharedViewModel.lessonFinished.setValue(Boolean.TRUE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void soundProcessingKeepsTheSamplesLeftOverBetweenBuffers() {
        ProfileParams params = new ProfileParams();
        params.testedEars = Profile.TestedEars.BOTH;
        BelraroAudioProcessor processor = new BelraroAudioProcessor(Profile.createNewProfile(params));
        processor.configure(new AudioProcessor.AudioFormat(44100, 1, C.ENCODING_PCM_16BIT));

        processor.queueInput(ByteBuffer.allocateDirect(600));
        // The first 600 bytes are 300 samples, which makes one frame of 256 with 44 left over. The
        // next 1000 bytes add 500 samples for 544, which makes two more frames. If the leftover
        // were dropped, the second buffer would yield only one frame, two in all.
        int frames = processor.getOutput().remaining() / 1024;
        processor.queueInput(ByteBuffer.allocateDirect(1000));
        frames += processor.getOutput().remaining() / 1024;
        // 1600 bytes of mono input hold three whole frames of 256 samples
        assertEquals(3, frames);
    }

    private static Lesson firstDay(LessonsActivity activity) {
        // The lessons LiveData holds a list whose first entry is the first day.
        return (Lesson) ((List<?>) activity.sharedViewModel.lessons.getValue()).get(0);
    }

    /** Opens the lessons, as their own Intent does, with one saved profile, once the lesson days are read. */
    static LessonsActivity openWithProfile(String name) throws Exception {
        ProfileParams params = new ProfileParams();
        params.name = name;
        params.testedEars = Profile.TestedEars.BOTH;
        // Clears the shared repository so this profile is the only one, at index 0 of the profile
        // pager.
        ProfileRepository.instance.profiles.clear();
        ProfileRepository.instance.addProfile(Profile.createNewProfile(params));
        LessonsActivity activity = Robolectric.buildActivity(LessonsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonsActivity.class)).setup().get();
        // Waits up to 200 rounds of 10 ms for the lesson days to load before handing the activity
        // back.
        for (int i = 0; i < 200 && activity.sharedViewModel.lessons.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static Fragment shown(LessonsActivity activity) {
        // Returns the fragment now in the activity's container, where each lesson screen is
        // placed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
