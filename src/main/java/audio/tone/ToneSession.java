package audio.tone;

/** Holds the tone thread of a running hearing test and the listener its levels go to. */
public final class ToneSession {
    public final androidx.media.o_2 listener;
    public Thread thread;

    public ToneSession(androidx.media.o_2 listener) {
        this.listener = listener;
    }
}
