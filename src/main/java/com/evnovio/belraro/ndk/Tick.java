/*
 * Holds one recorder tick: sample rate, timestamp, a stick value and duration. update replaces all
 * four values at once, and the getters read them back.
 */
package com.evnovio.belraro.ndk;

import b.a.a.j.g;

public class Tick {

    /**
     * These values apply until the first update: 44100 Hz and zero for the rest.
     */
    public int mSampleRate = 44100;
    public double mTimestamp = 0;
    public float mStick = 0;
    public double mDuration = 0;

    /**
     * Updates the tick values
     */
    public void update(int sampleRate, double timestamp, float stickValue, double duration) {
        // The checks pass the stick value with bounds -1 and 1, and both times with 0 and
        // Double.MAX_VALUE.
        g.a(-1, 1, stickValue);
        g.a(0, Double.MAX_VALUE, timestamp);
        g.a(0, Double.MAX_VALUE, duration);

        mSampleRate = sampleRate;
        mTimestamp = timestamp;
        mStick = stickValue;
        mDuration = duration;
    }

    public double getDuration() {
        return mDuration;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public float getStick() {
        return mStick;
    }

    public double getTimestamp() {
        return mTimestamp;
    }

    @Override
    public String toString() {
        // Leaves out mDuration and labels mStick as "stick".
        return "Tick{" +
                "mSampleRate=" + mSampleRate +
                ", mTimestamp=" + mTimestamp +
                ", stick=" + mStick +
                '}';
    }

}
