package audio.tone;

/**
 * Plays a tone for the threshold editors: range is the span in dB that a level from 0 to 1 covers
 * (1 is offset dB, 0 is offset - range dB).
 */
public final class ToneGenerator {
    public final double range;
    public final double offset;
    public RampToneThread toneThread;

    public ToneGenerator(double range, double offset) {
        this.range = range;
        this.offset = offset;
    }

    /**
     * Plays frequency to the ears (1 left, 2 right, 3 both) at level, balance -1 (left) to 1
     * (right); count beeps of half a second, or until stopped when count is -1.
     */
    public final void start(double frequency, int count, double balance, double level, int ears) {
        if (this.toneThread != null) {
            this.toneThread.interrupt();
        }
        this.toneThread = new RampToneThread(this, frequency, count, ears);
        this.toneThread.setTargets(balance, level);
        this.toneThread.start();
    }

    public final void play(double frequency, int count, double balance, double level, int ears) {
        start(frequency, count, balance, level, ears);
    }
}
