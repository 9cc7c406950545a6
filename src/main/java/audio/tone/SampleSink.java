package audio.tone;

/** Takes the microphone samples that a recorder hands on. */
public interface SampleSink {
    void write(short[] samples);
}
