/*
 * Builds the quiz activity from four empty image files and four short sound files, with
 * Robolectric's media extractor and codec shadows decoding the audio. Both path lists travel in
 * the Intent under image_path and sound_path, index for index. The test waits for the player's
 * state to reach its end value, taps the option at the current index and then another one, and
 * checks the toast each time. Its Back button must finish the activity and let the decoder thread
 * end.
 */
package com.evnovio.belraro.gui.activities.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;

import app.audio.AudioDecoderThread;

import channel.ChannelState;

import com.evnovio.belraro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The quiz plays one sound for four pictures, through its decoder thread to the end of the sound, and checks
 * the picture chosen; its Back leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class TestSoundActivityTest {
    @Test
    public void quizTakesARightAndAWrongAnswer() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> sounds = new ArrayList<>();
        // Registers an audio/mpeg decoder with 1024-byte buffers that copies each input straight
        // to its output, so decoding needs no real codec.
        ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        for (int i = 0; i < 4; i++) {
            File image = new File(dir, i + ".png");
            File sound = new File(dir, i + ".wav");
            new FileOutputStream(image).close();
            try (FileOutputStream out = new FileOutputStream(sound)) {
                // Each sound file holds only 44 zero bytes; the track registered below supplies
                // the data the player reads.
                out.write(new byte[44]);
            }
            images.add(image.getPath());
            sounds.add(sound.getPath());
            // Gives each sound path an audio/mpeg track at 44100 Hz mono, with 4096 bytes of data.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(sound.getPath()),
                    MediaFormat.createAudioFormat("audio/mpeg", 44100, 1), new byte[4096]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSoundActivity.class)
                .putExtra("image_path", images).putExtra("sound_path", sounds);
        TestSoundActivity quiz = Robolectric.buildActivity(TestSoundActivity.class, intent).setup().get();

        quiz.findViewById(R.id.start_recognize_blind_btn).performClick();
        // prepared (2), then played once prepared (3), then at its end (7)
        ChannelState state = (ChannelState) quiz.getPlayer().e;
        // Polls up to 500 rounds of 10 ms for the end state while the decoder thread runs on its
        // own.
        for (int i = 0; i < 500 && state.value != 7; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(7, state.value);
        quiz.getOptionViews()[quiz.getCurrentIndex()].performClick();
        assertEquals(quiz.getString(R.string.quiz_answer_right), ShadowToast.getTextOfLatestToast());
        // Adding one modulo 4 always picks a different option of the four; for example, a current
        // index of 3 gives option 0.
        quiz.getOptionViews()[(quiz.getCurrentIndex() + 1) % 4].performClick();
        assertEquals(quiz.getString(R.string.quiz_answer_wrong), ShadowToast.getTextOfLatestToast());

        quiz.findViewById(R.id.button_go_back_test_sound_layout).performClick();
        assertTrue(quiz.isFinishing());
        // Back lets the decoder thread go
        AudioDecoderThread decoder = (AudioDecoderThread) quiz.getPlayer().c;
        // Waits at most five seconds for the thread to end.
        decoder.join(5000);
        assertFalse(decoder.isAlive());
    }
}
