package config;

import android.media.AudioManager;
import android.media.AudioTrack;

import audio.tone.Ear;
import audio.tone.EarToneThread;
import audio.tone.ToneResult;

/**
 * The tones of the noise test: one EarToneThread at a time, at the output's native sample rate.
 * The kind is the caller's (11: the noise test).
 */
public final class ToneConfig {
    public final int kind;
    public final int sampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
    public EarToneThread thread;

    public ToneConfig(int kind) {
        this.kind = kind;
    }

    public final void playTone(double db, int index, Ear ear) {
        stop();
        this.thread = new EarToneThread(this, index, ear, db);
        this.thread.start();
    }

    public final ToneResult currentTone() {
        EarToneThread thread = this.thread;
        return thread == null ? null : new ToneResult(thread.getTargetDb(), thread.getFrequencyIndex(), thread.getCurrentEar());
    }

    public final void stop() {
        if (this.thread != null) {
            this.thread.interrupt();
            this.thread = null;
        }
    }

    /** The tone of the tinnitus test (kind 13), a lorranor.model.ToneGeneratorThread. */
    public Thread generatorThread;
}
