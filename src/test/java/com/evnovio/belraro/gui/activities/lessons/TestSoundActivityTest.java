package com.evnovio.belraro.gui.activities.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evnovio.belraro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The quiz plays one sound for four pictures and checks the picture chosen; its Back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class TestSoundActivityTest {
    @Test
    public void quizTakesARightAndAWrongAnswer() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> sounds = new ArrayList<>();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        for (int i = 0; i < 4; i++) {
            File image = new File(dir, i + ".png");
            File sound = new File(dir, i + ".wav");
            new FileOutputStream(image).close();
            try (FileOutputStream out = new FileOutputStream(sound)) {
                out.write(new byte[44]);
            }
            images.add(image.getPath());
            sounds.add(sound.getPath());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSoundActivity.class)
                .putExtra("image_path", images).putExtra("sound_path", sounds);
        TestSoundActivity quiz = Robolectric.buildActivity(TestSoundActivity.class, intent).setup().get();

        quiz.findViewById(R.id.start_recognize_blind_btn).performClick();
        quiz.getOptionViews()[quiz.getCurrentIndex()].performClick();
        assertEquals(quiz.getString(R.string.quiz_answer_right), ShadowToast.getTextOfLatestToast());
        quiz.getOptionViews()[(quiz.getCurrentIndex() + 1) % 4].performClick();
        assertEquals(quiz.getString(R.string.quiz_answer_wrong), ShadowToast.getTextOfLatestToast());

        quiz.findViewById(R.id.button_go_back_test_sound_layout).performClick();
        assertTrue(quiz.isFinishing());
    }
}
