package j5;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;

/** ExoPlayer's AudioProcessor under its renamed name, in its older form: g configures it (true when the
 *  format changed), a is isActive, i/h/f the output channel count, sample rate and encoding, e queueInput,
 *  c queueEndOfStream, b getOutput, d isEnded, j reset; the field a is the empty buffer. */
public interface g_2 extends AudioProcessor {
    ByteBuffer a = AudioProcessor.EMPTY_BUFFER;

    boolean g(int sampleRateHz, int channelCount, int encoding);

    boolean a();

    int i();

    int h();

    int f();

    void e(ByteBuffer input);

    void c();

    ByteBuffer b();

    boolean d();

    void j();

    @Override
    default AudioFormat configure(AudioFormat input) {
        g(input.sampleRate, input.channelCount, input.encoding);
        return a() ? new AudioFormat(h(), i(), f()) : AudioFormat.NOT_SET;
    }

    @Override
    default boolean isActive() {
        return a();
    }

    @Override
    default void queueInput(ByteBuffer input) {
        e(input);
    }

    @Override
    default void queueEndOfStream() {
        c();
    }

    @Override
    default ByteBuffer getOutput() {
        return b();
    }

    @Override
    default boolean isEnded() {
        return d();
    }

    @Override
    default void reset() {
        j();
    }
}
