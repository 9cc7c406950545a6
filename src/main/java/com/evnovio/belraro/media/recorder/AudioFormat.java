/*
 * Immutable holder of a recording format, a sample rate, channel count and extension string, set
 * only through the constructor and read through getters.
 */
package com.evnovio.belraro.media.recorder;

public class AudioFormat {
    private int mSampleRate = 0;
    private int mChannels = 0;
    private String mExtending = "";

    public AudioFormat(int sampleRate, int channels, String ext) {
        mSampleRate = sampleRate;
        mChannels = channels;
        mExtending = ext;
    }

    public int getChannels() { return mChannels; }
    public String getExtending() { return mExtending; }
    public int getSampleRate() { return mSampleRate; }
}
