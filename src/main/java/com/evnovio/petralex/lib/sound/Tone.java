/*
 * Plays a pure test tone at one frequency, optionally on one ear only, whose loudness climbs
 * exponentially from about -90 dB to full scale. playSound builds a streaming 16-bit mono
 * AudioTrack. It then hands sample generation to a worker thread, which builds the ramp in
 * 256-sample blocks, writes each block, and ends with three seconds at full amplitude. Both stop()
 * from another thread and normal completion go through interrupt() under the instance lock, and
 * the shared stop flag lets at most one of onStop or onComplete be reported, carrying the dB level
 * held in toneVolumeDB.
 */
package com.evnovio.petralex.lib.sound;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;

public class Tone {

    private int currentNum = 0;
    public static final int STREAM_TYPE = AudioManager.STREAM_MUSIC;
    /**
     * Test frequencies in Hz, in ascending order; Profile uses this array to decide which
     * audiogram entries are written and drawn.
     */
    public static final double frequencies[] = new double[]{125, 250, 500, 1000, 2000, 3000, 4000, 8000};

    private static int duration = 15; // seconds
    private static int sampleRate = 44100; // samples per second
    /**
     * 15*log10(2) is about 4.515, so the ramp exponent starts near -klog (gain about 3e-5, roughly
     * -90.3 dB) and rises linearly to 0; the gain doubles every numSamples/15 = 44100 samples,
     * about 6 dB per second.
     */
    private static final double klog = 15 * Math.log10(2);
    private static int numSamples = duration * sampleRate;
    /**
     * One 256-sample block as little-endian 16-bit PCM, reused for every block; its length must
     * stay twice sample.length.
     */
    private final byte[] generatedSnd = new byte[2 * 256];
    private final double sample[] = new double[256];

    private double toneVolumeDB;
    private AudioTrack aTrack;
    private Thread thread;
    private OnToneListener listener = new OnToneListener() {
        @Override
        public void onComplete(int toneNum, double toneVolumeDB) {
        }

        @Override
        public void onStop(int toneNum, double toneVolumeDB) {
        }
    };

    public Tone(int currentNum) {
        this.currentNum = currentNum;
    }

    /**
     * Once set, stop is never cleared on this instance; the worker checks it after every sample
     * and every block write.
     */
    private volatile boolean stop = false;
    private volatile boolean isPlaying = false;

    private void initAudioTrack() {
        // In stream mode write blocks until the data is queued, which paces the worker thread to
        // real-time playback.
        aTrack = new AudioTrack(STREAM_TYPE, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO ,
                AudioFormat.ENCODING_PCM_16BIT,
                AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT),
                AudioTrack.MODE_STREAM);

    }

    public void setListener(OnToneListener listener) {
        this.listener = listener;
    }

    /**
     * The lock and the stop check turn a second stop(), or one arriving after completion, into a
     * no-op; onStop is called outside the lock.
     */
    public void stop() {
        synchronized (this) {
            if (stop) {
                return;
            }
            interrupt();
        }
        listener.onStop(currentNum, toneVolumeDB);
    }

    /**
     * Needs playSound to have run, since thread is used directly; stop is set first so the worker
     * loop exits, and an IllegalStateException from the track is printed and swallowed.
     */
    public void interrupt(){
        stop = true;
        thread.interrupt();
        if (!isPlaying) {
            return;
        }
        try {
            aTrack.pause();
            aTrack.flush();
            aTrack.release();
        } catch (IllegalStateException t){
            t.printStackTrace();
        }
    }

    public interface OnToneListener {
        public void onComplete(int toneNum, double toneVolumeDB);
        public void onStop(int toneNum, double toneVolumeDB);
    }

    public enum Ear {EAR_LEFT,EAR_RIGHT};

    public void playSound(final double freqOfTone, final Ear ear) {

        initAudioTrack();


        // A null ear leaves both channels as they are; otherwise the other channel is muted.
        if (ear != null)
            if (ear == Ear.EAR_LEFT)
                aTrack.setStereoVolume(AudioTrack.getMaxVolume(), 0);
            else
                aTrack.setStereoVolume(0, AudioTrack.getMaxVolume());


        int second = 3;

        // Three-second full-amplitude tail played after the ramp; i/(sampleRate/freq) counts
        // cycles, e.g. 1000 Hz gives 44.1 samples per cycle.
        double samples[] = new double[second*sampleRate];

        for (int i = 0; i < samples.length; ++i) {
            samples[i] = Math.sin(2 * Math.PI * i / (sampleRate/freqOfTone));
        }
        // convert to 16 bit pcm sound array
        // assumes the sample buffer is normalized.
        final byte[] generatedSnds = new byte[2*second*sampleRate];
        int idx = 0;
        for (double dVal : samples) {
            short val = (short) ((dVal * 32767));
            // in 16 bit wav PCM, first byte is the low order byte
            generatedSnds[idx++] = (byte) (val & 0x00ff);
            // val is sign-extended before masking, so -2 (0xFFFE) yields 0xFE then 0xFF.
            generatedSnds[idx++] = (byte) ((val & 0xff00) >>> 8);
       }

        aTrack.play();
        isPlaying = true;

        thread = new Thread(new Runnable() {
            public void run() {
                isPlaying = true;
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

                for (int i = 0; i < numSamples; i = i + sample.length) { // Fill the sample array
                    for (int j = 0; j < sample.length; ++j) {
                        double x = Math.sin(2 * Math.PI * (j + i) * freqOfTone / sampleRate); // Sine wave
                        sample[j] = x;

                        // amplitude rises exponentially up to full scale over numSamples
                        double toneVolume2 = Math.pow(10, (-klog + (klog * Math.max(i + j, 1)) / numSamples));

                        // 661500 is not a multiple of 256, so in the last block i+j passes
                        // numSamples and the exponent goes above 0; clamping holds the gain at 1.
                        if (toneVolume2 > 1) toneVolume2 = 1;
                        if (toneVolume2 < 0) toneVolume2 = 0;

                        // Because toneVolume2 is 10 to the power e, this stores 20e, e.g. about
                        // -45.15 dB halfway through the ramp.
                        if (toneVolume2>=0)
                            toneVolumeDB = 20 * Math.log10(toneVolume2);

                        short val = (short) (sample[j] * Short.MAX_VALUE * toneVolume2);

                        // in 16 bit wav PCM, first byte is the low order byte
                        generatedSnd[2 * j] = (byte) (val & 0x00ff);
                        generatedSnd[2 * j + 1] = (byte) ((val & 0xff00) >>> 8);

                        if (stop == true) {
                            return;
                        }

                    }
                    aTrack.write(generatedSnd, 0, generatedSnd.length);
                    if (stop == true) {
                        return;
                    }
                }

                aTrack.write(generatedSnds, 0, generatedSnds.length);

                // Same lock as stop(), so whichever gets here first sets stop and the other
                // returns without a callback.
                synchronized (Tone.this) {
                    if (stop) {
                        return;
                    }
                    interrupt();
                }



                listener.onComplete(currentNum, toneVolumeDB);
            }
        },"playToneThread");
        thread.start();

    }



}
