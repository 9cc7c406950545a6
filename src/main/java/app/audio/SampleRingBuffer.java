package app.audio;

public final class SampleRingBuffer {
    // Samples left over from the previous decoder output buffer
    public final short[] window = new short[256];
    public int windowFill = 0;

    public short[] inputSamples;
    public int inputCount;
    public int inputOffset;
}
