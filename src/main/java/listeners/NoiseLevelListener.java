package listeners;

import app.dallalin.DallaLinFragment;
import audio.tone.SampleSink;

/** Shows the microphone level on the hearing test's noise view (kind 24); the noise test (kind 23) shows none. */
public final class NoiseLevelListener implements SampleSink {
    public final Object owner;
    public final int kind;

    public NoiseLevelListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void write(short[] samples) {
        if (this.kind == 24 && ((DallaLinFragment) this.owner).noiseLevelView != null) {
            ((DallaLinFragment) this.owner).noiseLevelView.setData(samples);
        }
    }
}
