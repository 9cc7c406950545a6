/*
 * run() streams a sine at testFrequencies[index] to one stereo channel and recomputes the gain
 * from level() before each 512-frame block. The stream never ends by itself; it keeps playing at 0
 * dB until interrupted. interrupt() both records and stops: while the thread is alive it stores
 * level() at index in the profile's left or right array of the session's DallaLinFragment, then
 * ends the loop.
 */
package audio.tone;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import app.dallalin.DallaLinFragment;
import app.icons.AppUtils;

/**
 * Plays one tone of the hearing test to one ear, rising from -90 dB by STEP_DB every STEP_MS up to
 * 0 dB. The user taps when the tone is heard; the tap interrupts the thread, and the level reached
 * then is the ear's threshold at that frequency.
 */
public final class ToneThread extends Thread {
    public static final int SAMPLE_RATE = 44100;
    public static final double STEP_DB = 5.0;
    public static final long STEP_MS = 500L;

    public final ToneSession session;
    public final int index;
    public final Ear ear;
    /**
     * Taken when the object is constructed, so the time before start() also counts toward the
     * ramp.
     */
    public final long startTime = SystemClock.uptimeMillis();

    public ToneThread(ToneSession session, int index, Ear ear) {
        this.session = session;
        this.index = index;
        this.ear = ear;
    }

    public final double level() {
        // Integer division makes whole steps. After 3.2 s, 6 steps give -60 dB; after 18 steps (9
        // s) the level reaches 0 dB and stays there.
        return Math.min(0.0, -90.0 + STEP_DB * ((SystemClock.uptimeMillis() - startTime) / STEP_MS));
    }

    @Override
    public void interrupt() {
        // Once run() has returned, interrupting records nothing.
        if (isAlive()) {
            DallaLinFragment fragment = (DallaLinFragment) session.listener.a;
            (ear == Ear.LEFT ? fragment.profile.left : fragment.profile.right)[index] = level();
        }
        super.interrupt();
    }

    @Override
    public void run() {
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 4096), AudioTrack.MODE_STREAM);
        if (track.getState() == AudioTrack.STATE_UNINITIALIZED) {
            track.release();
            return;
        }
        track.play();
        double frequency = AppUtils.testFrequencies[index];
        short[] data = new short[512 * 2];
        long sample = 0;
        while (!isInterrupted()) {
            // At -90 dB the gain is about 1.04, so samples stay within -1..1; -60 dB gives about
            // 32.8, and 0 dB gives full scale.
            double gain = Math.pow(10.0, level() / 20.0) * Short.MAX_VALUE;
            for (int i = 0; i < 512; i++, sample++) {
                short value = (short) (Math.sin(2 * Math.PI * frequency * sample / SAMPLE_RATE) * gain);
                data[i * 2] = ear == Ear.LEFT ? value : 0;
                data[i * 2 + 1] = ear == Ear.RIGHT ? value : 0;
            }
            track.write(data, 0, data.length);
        }
        track.pause();
        track.flush();
        track.release();
    }
}
