/*
 * Fixed snapshot of a native recorder's audio format and position, taken once in the constructor
 * and exposed through the RecorderState interface.
 */
package com.evnovio.belraro.ndk;

import com.evnovio.belraro.media.state.RecorderState;
import com.evnovio.belraro.media.recorder.AudioFormat;

class NdkRecorderState implements RecorderState {
    
    private AudioFormat mAudioFormat;
    private long mCurrentPosition;

    public NdkRecorderState(AudioFormat audioFormat, long currentPosition) {
        mAudioFormat = audioFormat;
        mCurrentPosition = currentPosition;
    }

    @Override
    public AudioFormat getAudioFormat() {
        return mAudioFormat;
    }

    @Override
    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Returns a new zero-length array on every call, never null, so callers can iterate over it
     * without a null check.
     */
    @Override
    public byte[] getAmplitudes() {
        // Amplitudes are not provided by the native recorder.
        return new byte[0];
    }
    
}
