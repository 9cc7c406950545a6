/*
 * Passes each block of samples to a native routine that doubles the channel; the constructor loads
 * the native library so the routine is linked before process runs.
 */
package com.evnovio.player.audioprocessors;

import com.evnovio.player.AudioSettings;

/**
 * Удваивает канал аудиоданных с помощью нативной библиотеки.
 */
public class StereoTransformer implements AudioProcessor {

    private native short[] doubleChannel(short[] data);

    private AudioSettings input;

    public StereoTransformer() {
        // Runs on every instantiation; the JVM ignores repeated loads of the same library name.
        System.loadLibrary("player");
    }

    @Override
    public final AudioSettings setInput(AudioSettings input) {
        this.input = input;
        return this.input;
    }

    @Override
    public final short[] process(short[] data, AudioSettings settings) {
        return  doubleChannel(data);
    }
}
