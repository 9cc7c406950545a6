package androidx.appcompat.widget;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.media.o_2;

import app.analytics2.RecordListenerHolder;
import app.audio.AudioDecoderThread;
import app.events.EventDispatchHandler;
import channel.ChannelState;
import formats.OutputFormatEvent;

/**
 * The sound player: its decoder thread (c) decodes a sound file and writes it, through the sound
 * processing (d, none for the sound test), into the AudioTrack that b holds. The decoder's states
 * come back through the handler a on the main thread, which keeps the last one in e and hands it to
 * the listener f (the sound test plays once the sound is prepared).
 */
public final class s3_2 {
    public final Object a;
    public volatile Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public s3_2(Object listener, Object processor) {
        this.f = listener;
        this.d = processor;
        this.e = new ChannelState();
        this.b = new o_2(null);
        this.a = new EventDispatchHandler(this, Looper.getMainLooper(), 8);
        this.c = new AudioDecoderThread(new RecordListenerHolder(this, 0));
    }

    /** Opens an AudioTrack for the decoded format (stereo when the sound is processed) and starts it. */
    public static void g(s3_2 player, OutputFormatEvent event) {
        MediaFormat format = event.format;
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = player.d != null || format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) > 1
                ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int size = AudioTrack.getMinBufferSize(sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channels,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096), AudioTrack.MODE_STREAM);
        releaseTrack(player);
        player.b = new o_2(track);
        track.play();
    }

    private static void releaseTrack(s3_2 player) {
        AudioTrack track = (AudioTrack) ((o_2) player.b).a;
        if (track != null) {
            track.release();
        }
    }

    /** The decoder thread's handler (kind 7), on its looper. */
    private Handler decoder() {
        AudioDecoderThread decoder = (AudioDecoderThread) c;
        Handler handler = decoder.messageHandler;
        return handler != null ? handler : new EventDispatchHandler(decoder, decoder.getLooper(), 7);
    }

    /** Loads the sound at the path; once it is prepared, the listener hears of it. */
    public final void o(String path) {
        Handler handler = decoder();
        handler.sendMessage(handler.obtainMessage(1, path));
    }

    /** Plays the prepared sound. */
    public final void m() {
        decoder().sendEmptyMessage(2);
    }

    /** Stops the decoder, then lets the sound and the decoder thread go. */
    public final void l() {
        Handler handler = decoder();
        handler.sendEmptyMessage(5);
        handler.post(() -> {
            releaseTrack(this);
            this.b = new o_2(null);
            ((AudioDecoderThread) c).quit();
        });
    }
}
