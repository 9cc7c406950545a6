/*
 * Owns a native audio engine handle and runs each native call made here on this one background
 * thread, so the calls execute one at a time in the order they were posted. initNative queues
 * teardown of any current engine and then a task that builds a new engine with slesInit, storing
 * the returned handle in mSlesInitData, where -1 means no engine. Each setter queues a task that
 * forwards one value to the engine, or drops the value if no engine exists when the task runs.
 * stopNative queues the teardown. mMyHandler is only assigned in onLooperPrepared, so the thread
 * must be started and its looper prepared before any public method is called.
 */
package com.evnovio.petralex.petralexndk;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public class LooperForNative extends HandlerThread {
    /**
     * Handle returned by slesInit and passed to every other native call. It is volatile because
     * initNative reads it on the caller's thread, while only looper tasks write it.
     */
    private volatile long mSlesInitData = -1;
    private Handler mMyHandler;

    static {
        // Loads the native library when the class is initialized. If loading fails, the error is
        // only printed, and the first native call later throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("petralex");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public LooperForNative() {
        super("LooperForNative");
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // Runs on the new thread once its looper exists, so the handler posts all work to this
        // thread.
        mMyHandler = new Handler(getLooper());
    }

    /**
     * Synchronized with stopNative, so the handle check and the posts happen as one step for
     * callers on different threads. The arrays are captured by reference, so the engine sees their
     * contents as they are when the task runs.
     */
    public synchronized void initNative(
            final int samplingRate,
            final int micSource,
            final int playSource,
            final int playBufferInBytes,
            final float[] HT_L,
            final float[] HT_R,
            final float[] FRC,
            final float bass_gain,
            final float treble_gain,
            final int compression_type,
            final int formula_type,
            final int afc_on_off,
            final float output_gain,
            final float balance,
            final int active_channles
    ) {
        // This check runs on the caller's thread and queues a teardown ahead of the new init. An
        // init still waiting in the queue leaves the handle at -1 here.
        if (mSlesInitData != -1) {
            stopNative();
        }

        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("QQQ", "==============================================");
                Log.d("QQQ", "output_gain = " + output_gain);
                Log.d("QQQ", "balance = " + balance);
                Log.d("QQQ", "formula_type = " + formula_type);
                Log.d("QQQ", "compression_type = " + compression_type);
                Log.d("QQQ", "bass = " + bass_gain);
                Log.d("QQQ", "treb = " + treble_gain);
                Log.d("QQQ", "afc_on_off = " + afc_on_off);
                Log.d("QQQ", "==============================================");

                // An engine created by an init that was still queued when this one was posted.
                if (mSlesInitData != -1) {
                    slesDestroy(mSlesInitData);
                    mSlesInitData = -1;
                }

                // The argument order differs from initNative: the buffer size comes before the two
                // source ids, and a fixed 0 is passed for tag2.
                mSlesInitData = slesInit(
                        samplingRate,
                        playBufferInBytes,
                        micSource,
                        playSource,
                        HT_L,
                        HT_R,
                        FRC,
                        bass_gain,
                        treble_gain,
                        compression_type,
                        formula_type,
                        afc_on_off,
                        0,
                        output_gain,
                        balance,
                        active_channles
                );
            }
        });

    }

    /**
     * As with every setter here, a call whose task runs before any init or after stop is lost
     * rather than kept for the next engine. A call queued behind a pending init reaches the new
     * engine.
     */
    public void setOutputGain(final double outputGain) {
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSlesInitData == -1) {
                    return;
                }
                // The double is narrowed to float for the native call.
                SetOutGain(mSlesInitData, (float) outputGain);
            }
        });
    }

    public void setBalance(final double value) {
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSlesInitData == -1) {
                    return;
                }
                SetBalance(mSlesInitData, (float) value);
            }
        });
    }

    public void setFormula(final int value) {
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSlesInitData == -1) {
                    return;
                }
                SetFormulaType(mSlesInitData, value);
            }
        });
    }

    public void setCompression(final int value) {
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSlesInitData == -1) {
                    return;
                }
                SetCompressionType(mSlesInitData, value);
            }
        });
    }

    public void setBass(final double value) {
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSlesInitData == -1) {
                    return;
                }
                SetBass(mSlesInitData, (float) value);
            }
        });
    }

    public void setTreble(final double value) {
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSlesInitData == -1) {
                    return;
                }
                SetTreb(mSlesInitData, (float) value);
            }
        });
    }

    public void setAFBS(final int value) {
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSlesInitData == -1) {
                    return;
                }
                SetAfb(mSlesInitData, value);
            }
        });
    }

    /**
     * Returns as soon as the teardown is queued; the engine is destroyed later, after any tasks
     * already waiting. A second call does nothing because its task finds -1.
     */
    public synchronized void stopNative() {
        mMyHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSlesInitData == -1) {
                    return;
                }
                slesDestroy(mSlesInitData);
                // Resetting the handle to -1 makes later setter tasks skip the freed engine, and
                // it stops a later init from destroying the engine twice.
                mSlesInitData = -1;
            }
        });
    }

    /**
     * Returns the handle that becomes the first argument of every other native method here.
     */
    private native long slesInit(
            int samplingRate,
            int playBufferInBytes,
            int micSource,
            int playSource,
            float[] HT_L,
            float[] HT_R,
            float[] FRC,
            float bass_gain,
            float treble_gain,
            int compression_type,
            int formula_type,
            int afc_on_off,
            int tag2,
            float output_gain,
            float balance,
            int active_channles
    );

    private native int slesDestroy(long data);

    private native int SetOutGain(long data, final float newVal);

    private native float GetOutGain(long data);

    private native int SetBalance(long data, final float newBal);

    private native double GetBalance(long data);

    private native int SetFormulaType(long data, final int newType);

    private native int GetFormulaType(long data);

    private native int SetCompressionType(long data, final int newType);

    private native int GetCompressionType(long data);

    private native double GetBass(long data);

    private native int SetBass(long data, final float newBass);

    private native double GetTreb(long data);

    private native int SetTreb(long data, final float newTreb);

    private native int SetAfb(long data, final int newAfb);

    private native int GetAfb(long data);
}
