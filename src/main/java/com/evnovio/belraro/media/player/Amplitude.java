/*
 * Holds one amplitude sample as a signed byte plus a timestamp; the size is fixed at construction,
 * while the timestamp is set afterwards.
 */
package com.evnovio.belraro.media.player;

public class Amplitude {
    
    private byte mSize;
    /**
     * Stays 0 until setTimeStamp is called.
     */
    private long mTimeStamp;

    public Amplitude(byte size) {
        this.mSize = size;
    }

    public byte getSize() {
        return mSize;
    }    
    
    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    @Override
    public String toString() {
        return "Amplitude{" +
                "mSize=" + mSize +
                ", mTimeStamp=" + mTimeStamp +
                '}';
    }
}
