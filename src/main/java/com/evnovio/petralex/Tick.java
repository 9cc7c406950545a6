package com.evnovio.petralex;

/**
 * The following class is used to contain the params about pure sine wave
 * it tended to update itself from JNI and provide those params to Java interface
 */
public class Tick
{
    private int     mSampleRate   = 44100;              // sampling rate in Hz (default = 44.1kS/s)
    private double  mTimestamp    = 0.0;                // in samples
    private float   mStick        = 0.0f;               // between -1.0 <-> 1.0 (sign is the polarity of the wave)
    private double  mDuration     = 0.0;                // in samples


    /**
     * Accessor for mDuration
     * @return mDuration
     */
    public double getDuration() { return mDuration; }

    /**
     * Accessor for mSampleRate
     * @return mSampleRate
     */
    public int getSampleRate() { return mSampleRate; }

    /**
     * Accessor for mStick
     * @return mStick
     */
    public float getStick() { return mStick; }

    /**
     * Accessor for mTimestamp
     * @return mTimestamp
     */
    public double getTimestamp() { return mTimestamp; }


    @Override
    public String toString() {
        return      "Tick{mSampleRate="     + mSampleRate +
                ", mTimestamp="             + mTimestamp +
                ", stick="                  + mStick +
                "}";
    }

    /**
     * update all params of the object at once
     * @param sampleRate in Hz
     * @param timestamp in samples
     * @param stick sign is the polarity of the wave, range between -1.0 and 1.0
     * @param duration in samples
     */
    @UsedByNative
    public void update(int sampleRate, double timestamp, float stick, double duration)
    {

        // Range verification

        // check range for Stick
        Utils.checkBoundsOrThrowError(-1.0, 1.0, stick);

        // Timestamp is always in Samples and it can to have a value between zero -> infinity
        Utils.checkBoundsOrThrowError(0.0, Double.MAX_VALUE, timestamp);

        // Duration is always in Samples and it can to have a value between zero -> infinity
        Utils.checkBoundsOrThrowError(0.0, Double.MAX_VALUE, duration);

        // update values
        this.mSampleRate    = sampleRate;
        this.mTimestamp     = timestamp;
        this.mStick         = stick;
        this.mDuration      = duration;
    }


}
