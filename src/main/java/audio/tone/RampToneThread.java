/*
 * The thread streams a stereo sine to an AudioTrack in blocks of 512 frames until it is
 * interrupted or its time is used up. The UI thread changes the targets through setTargets at any
 * moment. The loop reads them through the volatile fields and glides gain and balance toward them
 * one sample at a time, so a change is smoothed instead of jumping.
 */
package audio.tone;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/** The tone of a ToneGenerator; its level and balance glide to the targets that the user sets. */
public final class RampToneThread extends Thread {
    public static final int SAMPLE_RATE = 44100;
    public final ToneGenerator generator;
    public final double frequency;
    public final int count;
    public final int ears;
    public volatile double targetBalance;
    public volatile double targetLevel;

    public RampToneThread(ToneGenerator generator, double frequency, int count, int ears) {
        this.generator = generator;
        this.frequency = frequency;
        this.count = count;
        this.ears = ears;
    }

    public final void setTargets(double balance, double level) {
        this.targetBalance = balance;
        this.targetLevel = level;
    }

    public final void updateBalance(double balance, double level) {
        setTargets(balance, level);
    }

    @Override
    public final void run() {
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 4096), AudioTrack.MODE_STREAM);
        if (track.getState() == AudioTrack.STATE_UNINITIALIZED) {
            track.release();
            return;
        }
        track.play();
        short[] data = new short[512 * 2];
        double gain = 0.0;
        double balance = this.targetBalance;
        long sample = 0;
        // The limit counts whole seconds of samples: a count of 3 gives 132300 samples, three
        // on/off beeps. The limit is checked only between blocks, so the tone can run up to 511
        // samples past it.
        long end = this.count < 0 ? Long.MAX_VALUE : (long) this.count * SAMPLE_RATE;
        while (!isInterrupted() && sample < end) {
            // The level is read once per block. With offset 0, range 60 and level 0.5: -30 dB,
            // which gives 10^-1.5 × 32767 ≈ 1036.
            double db = this.generator.offset - (1.0 - this.targetLevel) * this.generator.range;
            double target = Math.pow(10.0, db / 20.0) * Short.MAX_VALUE;
            for (int i = 0; i < 512; i++, sample++) {
                // Each sample closes 0.1% of the gap, so about 1000 samples (about 23 ms) close
                // 63% of it. Gain starts at 0, so the tone fades in.
                gain += (target - gain) * 0.001;
                balance += (this.targetBalance - balance) * 0.001;
                // half a second on, half a second off for counted beeps
                boolean on = this.count < 0 || (sample / (SAMPLE_RATE / 2)) % 2 == 0;
                double value = on ? Math.sin(2 * Math.PI * this.frequency * sample / SAMPLE_RATE) * gain : 0.0;
                // Balance 0.5 scales the left channel by 0.5 and the right by min(1, 1.5) = 1, so
                // one side is lowered and the other is never boosted.
                data[i * 2] = (this.ears & 1) != 0 ? (short) (value * Math.min(1.0, 1.0 - balance)) : 0;
                data[i * 2 + 1] = (this.ears & 2) != 0 ? (short) (value * Math.min(1.0, 1.0 + balance)) : 0;
            }
            track.write(data, 0, data.length);
        }
        // The track is stopped, emptied and released after an interrupt or when the time runs out.
        track.pause();
        track.flush();
        track.release();
    }
}
