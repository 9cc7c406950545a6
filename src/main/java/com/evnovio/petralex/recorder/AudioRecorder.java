/*
 * Loops microphone capture straight back out to playback. getAudioRecord tries sample rates from
 * highest to lowest until an AudioRecord initializes, storing the chosen rate and minimum buffer
 * size in shared fields. startRecording then spawns a thread that builds a matching mono 16-bit
 * AudioTrack, starts both, and copies each buffer read into the track until recording stops.
 * stopRecording ends that loop by stopping and releasing both objects if the recorder is still
 * recording. Static helpers convert between 16-bit samples and floats.
 */
package com.evnovio.petralex.recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioRecorder {

    /**
     * Overwritten by getAudioRecord with each rate it tries, so it ends at the working rate, or at
     * 8000 if none worked.
     */
    private static int RECORDER_SAMPLERATE = 44100;
    private static AudioRecorder mInstance;
    private AudioRecord mRecorder;
    private Thread recordingThread = null;
    /**
     * Minimum buffer size in bytes from the successful probe; it sizes the track and, halved, the
     * read buffer.
     */
    private int bufferSize;
    private volatile AudioTrack mTrack;
    public static int[] mSampleRates = new int[] { 44100, 22050, 11025, 8000 };

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance(final Context context) {
        if (mInstance == null) {
            mInstance = new AudioRecorder();
        }
        return mInstance;
    }


    public void startRecording() {
        // A null or uninitialized recorder leaves nothing started and no thread created.
        mRecorder = getAudioRecord();
        if (mRecorder != null && mRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
            recordingThread = new Thread(new Runnable() {
                public void run() {
                    mTrack = new AudioTrack(
                            AudioManager.STREAM_MUSIC,
                            RECORDER_SAMPLERATE, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            bufferSize,
                            AudioTrack.MODE_STREAM
                    );
                    mTrack.attachAuxEffect(1);
                    if (mTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                        mTrack.play();
                    }
                    // The recorder must start before the loop, since the loop exits as soon as
                    // isRecording is false.
                    mRecorder.startRecording();
                    writeAudioData();
                }
            });
            recordingThread.start();
        }
    }

    private void writeAudioData() {
        // Two bytes per 16-bit sample, so a 3528-byte buffer gives 1764 shorts.
        short sData[] = new short[bufferSize / 2];

        // Ends once stopRecording stops the recorder from another thread.
        while (isRecording()) {
            int bufferReadResult = mRecorder.read(sData, 0, sData.length);

            if (AudioRecord.ERROR_INVALID_OPERATION != bufferReadResult) {
                if (bufferReadResult > 0) {
                    // Writes only the samples that were read.
                    mTrack.write(sData, 0, bufferReadResult);
                }
            }
        }
    }

    public void stopRecording() {
        stopRecording(true);
    }

    public void stopRecording(boolean userInterrupt) {
        recordingThread = null;
        if (null != mRecorder) {
            // Only a recorder that is still recording is stopped and released, together with the
            // track.
            if (isRecording()) {
                mRecorder.stop();
                mRecorder.release();
                mTrack.stop();
                mTrack.flush();
                mTrack.release();
            }
        }
    }

    public boolean isRecording() {
        if (mRecorder != null) {
            return mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        }
        return false;
    }

    /**
     * Each rate is tried with one format and one channel setting, using the voice communication
     * source. Exceptions are swallowed and the next rate is tried; null is returned when none
     * initializes.
     */
    public AudioRecord getAudioRecord(){
        for (int rate : mSampleRates) {
            RECORDER_SAMPLERATE = rate;
            for (short audioFormat : new short[]{AudioFormat.ENCODING_PCM_16BIT}) {
                for (int _i : new int[]{0}) {
                    short channel = new short[]{
                            AudioFormat.CHANNEL_IN_MONO
                    }[_i];
                    try {
                        bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, channel, audioFormat);
                        Log.i("", "" + bufferSize);

                        if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {// check if we can instantiate and have a success
                            AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, RECORDER_SAMPLERATE, channel, audioFormat, bufferSize);

                            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                                return recorder;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        return null;
    }

    @Override
    public AudioRecorder clone() {
        return null;
    }

    public static float[] floatMe(short[] pcms){
        float[] floaters = new float[pcms.length];
        for(int i = 0; i < pcms.length; i++) {
            // Divides by 32767, so 16384 maps to about 0.5 and -32768 to just below -1.
            floaters[i] = 1f * pcms[i] / ((float) Short.MAX_VALUE);
        }
        return floaters;
    }

    /**
     * Results are clamped to ±32767, so -32768 is never produced, and the cast drops the fraction:
     * 0.5 gives 16383 and 2.0 gives 32767.
     */
    public static short[] shortMe(float[] pcms){
        short[] shorts = new short[pcms.length];

        for(int i = 0; i < shorts.length; i++) {

            float p = pcms[i] * ((float) Short.MAX_VALUE);

            if (p > (float) Short.MAX_VALUE) {
                p = (float) Short.MAX_VALUE;
            }
            if (p < -(float) Short.MAX_VALUE) {
                p = -(float) Short.MAX_VALUE;
            }

            shorts[i] = (short)((int) p);

        }
        return shorts;
    }
}
