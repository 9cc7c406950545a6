package noise;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import audio.tone.SampleSink;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads the microphone while the hearing test waits to start and hands each buffer to callback on
 * the main thread, so that the screen can show how loud the room is. A buffer is dropped while the
 * last one has not been shown yet.
 */
public final class NoiseRecorder implements Runnable {
    public static final int SAMPLE_RATE = 44100;
    public final int kind;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean pending = new AtomicBoolean(false);
    public SampleSink callback;
    public Thread thread;

    public NoiseRecorder(int kind) {
        this.kind = kind;
    }

    public final void start() {
        if (this.thread == null) {
            this.thread = new Thread(this);
            this.thread.start();
        }
    }

    public final void stop() {
        if (this.thread != null) {
            this.thread.interrupt();
            this.thread = null;
        }
    }

    @Override
    public final void run() {
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        record.startRecording();
        while (!Thread.currentThread().isInterrupted()) {
            short[] samples = new short[size / 2];
            int read = record.read(samples, 0, samples.length);
            if (read > 0 && this.callback != null && this.pending.compareAndSet(false, true)) {
                this.handler.post(() -> {
                    this.pending.set(false);
                    if (this.callback != null) {
                        this.callback.write(samples);
                    }
                });
            }
        }
        record.stop();
        record.release();
    }
}
