/*
 * Decodes audio on its own looper thread and tracks its lifecycle as single-bit state flags. The
 * constructor starts the thread, and once the looper is ready a dispatch handler is made and the
 * state becomes INITIALIZED. createDecoder wires a MediaCodec to a DecoderCallback that reads and
 * writes this object's public fields. quit forces IDLE and frees the codec and extractor before
 * stopping the looper.
 */
package app.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.HandlerThread;

import app.events.EventDispatchHandler;
import app.analytics2.RecordListenerHolder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AudioDecoderThread extends HandlerThread {
    public static final int DEFAULT_FLAGS;

    /**
     * Each state is one bit, so setState can test the current state against a mask of allowed
     * previous states with a single AND.
     */
    private static final int IDLE = 0x01;
    private static final int INITIALIZED = 0x02;
    private static final int PLAYING = 0x04;
    private static final int PAUSED = 0x08;
    private static final int STOPPING = 0x10;
    private static final int STARTED = 0x20;

    public final RecordListenerHolder listener;
    public int state = IDLE;
    /**
     * Counts bytes of the last extracted sample that are still in the callback's scratch buffer
     * and not yet queued; zero makes the next input callback read a new sample.
     */
    public int pendingSize = 0;

    public MediaCodec codec;

    public boolean started = false;
    public MediaExtractor extractor;

    public MediaFormat outputFormat;

    public int outputIndex;
    public volatile boolean outputPending = false;

    public EventDispatchHandler messageHandler;

    public boolean pauseOutputOnStop = false;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AudioDecoderThread(RecordListenerHolder listener) {
        super("DecoderThread");
        this.listener = listener;
        start();
    }

    @Override
    public final void onLooperPrepared() {
        messageHandler = new EventDispatchHandler(this, getLooper(), 7);
        setState(INITIALIZED);
    }

    /**
     * Releases and nulls the extractor when the format lacks channel count or sample rate, or has
     * more than two channels, so the extractor must be non-null on those paths.
     */
    public final boolean validateFormat(MediaFormat format) {
        var valid = true;

        if (!(format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) &&
            format.containsKey(MediaFormat.KEY_SAMPLE_RATE))) {
            extractor.release();
            extractor = null;
            valid = false;
        }

        if (valid && format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) > 2) {
            extractor.release();
            extractor = null;
            valid = false;
        }

        return valid;
    }

    /**
     * The codec is created and given its callback but is not configured or started here; the
     * 256-short mix buffer fixes the window size that DecoderCallback emits.
     */
    public final void createDecoder(String mime) {
        try {
            codec = MediaCodec.createDecoderByType(mime);

            var os = ByteBuffer.allocate(65536);
            var ringBuffer = new SampleRingBuffer();
            var mixBuffer = new short[256];

            codec.setCallback(new DecoderCallback(this, os, ringBuffer, mixBuffer));
        } catch (IOException e) {
            releaseResources();
            throw new Error(e);
        }
    }

    /**
     * Each handle is nulled after release, so a second call skips the codec and extractor.
     */
    public final synchronized void releaseResources() {
        started = false;
        pendingSize = 0;
        outputIndex = 0;

        if (pauseOutputOnStop) {
            outputPending = false;
        }
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    /**
     * Example: from PLAYING (0x04) to PAUSED the mask is 0x1C, and 0x1C & 0x04 is nonzero, so the
     * state changes; from IDLE to PLAYING, 0x1E & 0x01 is zero, so the listener gets an
     * InvalidStateException and false is returned. Unknown targets map to 0 and always fail.
     */
    public final boolean setState(int transitionTo) {
        /* VERIFY VALID STATE TRANSITION */
        var deducedState = switch (transitionTo) {
            case IDLE -> IDLE | INITIALIZED | PLAYING | PAUSED | STOPPING | STARTED;
            case INITIALIZED -> IDLE | PLAYING | PAUSED;
            case PLAYING -> INITIALIZED | PLAYING | PAUSED | STOPPING;
            case PAUSED, STOPPING -> PLAYING | PAUSED | STOPPING;
            case STARTED -> PLAYING | PAUSED | STOPPING | STARTED;
            default -> 0;
        };

        final var didSetState = (deducedState & state) > 0;
        if (!didSetState) {
            listener.onError(new InvalidStateException("Wrong DecoderThread state : " + state));
        }

        // sets new state, returns boolean
        if (didSetState) {
            this.state = transitionTo;
            listener.onStateChanged(state);
            return true;
        }

        return false;
    }

    @Override
    public final synchronized boolean quit() {
        // IDLE's mask contains every flag, so this transition succeeds from any state.
        setState(IDLE);
        releaseResources();

        return super.quit();
    }
}
