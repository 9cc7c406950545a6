/*
 * Singleton that turns a profile's per-ear values and stored preferences into parameters for a
 * native engine on a LooperForNative thread. setParams must come first: it keeps the profile and
 * application and reads the tuning values. run then builds the float arrays and queues engine
 * creation. The setters forward live changes straight to the looper, and stop queues teardown.
 * mServiceActive tracks whether run or stop was called last, not whether the engine exists yet.
 */
package com.evnovio.petralex.petralexndk;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.models.Profile;

public class Petralex {

    private static Petralex mInstance;
    /**
     * Codes passed to the native layer as playSource; run uses SL_ANDROID_STREAM_MEDIA.
     */
    public static final int SL_ANDROID_STREAM_VOICE = 0x0;
    public static final int SL_ANDROID_STREAM_SYSTEM = 0x1;
    public static final int SL_ANDROID_STREAM_RING = 0x2;
    public static final int SL_ANDROID_STREAM_MEDIA = 0x3;
    public static final int SL_ANDROID_STREAM_ALARM = 0x4;
    public static final int SL_ANDROID_STREAM_NOTIFICATION = 0x5;
    /**
     * Codes passed as micSource; run uses SL_ANDROID_RECORDING_PRESET_UNPROCESSED.
     */
    public static final int SL_ANDROID_RECORDING_PRESET_GENERIC = 0x1;
    public static final int SL_ANDROID_RECORDING_PRESET_CAMCORDER = 0x2;
    public static final int SL_ANDROID_RECORDING_PRESET_VOICE_RECOGNITION = 0x3;
    public static final int SL_ANDROID_RECORDING_PRESET_VOICE_COMMUNICATION = 0x4;
    public static final int SL_ANDROID_RECORDING_PRESET_UNPROCESSED = 0x5;

    /**
     * Formula codes; setParams falls back to FORMULA_PETRALEX when no preference is stored.
     */
    public static final int FORMULA_NAL = 0;    //Nal
    public static final int FORMULA_BERGER = 1; //Berger
    public static final int FORMULA_POGO = 2;   //Pogo
    public static final int FORMULA_PETRALEX = 3;   //Petralex

    /**
     * Compression codes; setParams falls back to COMPRESSION_NORMAL.
     */
    public static final int COMPRESSION_NO = 0;   //No
    public static final int COMPRESSION_SOFT = 1;   //Soft
    public static final int COMPRESSION_NORMAL = 2;   //Normal
    public static final int COMPRESSION_HARD = 3;   //Hard
    public static final int COMPRESSION_AUTO = 4;   //Auto

    private ExtApplication mApp;
    private Profile mProfile;
    private volatile boolean mServiceActive = false;
    public boolean isServiceActive() {
        return mServiceActive;
    }

    private LooperForNative mLooperForNative = new LooperForNative();
    /**
     * Values read in setParams and used only by run. The setters below do not update them, so a
     * later run restarts with the stored values, not the last live change.
     */
    private float mBalance;
    private float mBass;
    private float mTreble;
    private int mFormula;
    private int mCompression;
    private float mOutputGain;
    private int mAFBS;

    private Petralex() {
        mLooperForNative.start();
    }

    public static Petralex getInstance() {
        if (mInstance == null) {
            mInstance = new Petralex();
        }
        return mInstance;
    }

    /**
     * mApp serves as the Context for the default shared preferences. Balance always starts at 0.
     * Output gain is stored per profile under "gain_value_" plus the uuid, with a default of 1/6.
     * The AFBS boolean becomes 1 or 0.
     */
    public void setParams(Profile profile, ExtApplication application) {
        this.mProfile = profile;
        this.mApp = application;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApp);
        mBalance = 0;
        mBass = prefs.getFloat("SharedPreference BASS", 0);
        mTreble = prefs.getFloat("SharedPreference TREBLE", 0);
        mFormula = prefs.getInt("SharedPreference Petralex Formula", FORMULA_PETRALEX);
        mCompression = prefs.getInt("SharedPreference COMPRESSION VALUE", COMPRESSION_NORMAL);
        mOutputGain = prefs.getFloat("gain_value_" + mProfile.uuid, 1.f/6.f);
        mAFBS = prefs.getBoolean("SharedPreference AFBS", true) == true ? 1 : 0;
    }

    public void stop() {
        mLooperForNative.stopNative();
        mServiceActive = false;
    }

    /**
     * Throws if neither ear has values. With one ear present, both arrays copy it and
     * active_channles is 0 for left or 1 for right. With both ears present, each array gets its
     * own ear and the value is 2.
     */
    public void run() {

        boolean isLeftOk, isRightOk;
        isLeftOk = !(mProfile.frequencyValuesLeft == null || mProfile.frequencyValuesLeft.size() == 0);
        isRightOk = !(mProfile.frequencyValuesRight == null || mProfile.frequencyValuesRight.size() == 0);

        if (!isLeftOk && !isRightOk) {
            throw new RuntimeException("profile bad");
        }

        Object[] yL = null, yR = null;
        int active_channles = 0;

        if (isLeftOk && !isRightOk) {
            yL = mProfile.frequencyValuesLeft.values().toArray();
            yR = mProfile.frequencyValuesLeft.values().toArray();
            active_channles = 0;
        }
        // Reached only when the right side is present, since the throw above rules out both being
        // missing.
        if (!isLeftOk) {
            yL = mProfile.frequencyValuesRight.values().toArray();
            yR = mProfile.frequencyValuesRight.values().toArray();
            active_channles = 1;
        }

        if (isLeftOk && isRightOk) {
            yL = mProfile.frequencyValuesLeft.values().toArray();
            yR = mProfile.frequencyValuesRight.values().toArray();
            active_channles = 2;
        }

        // The arrays follow the maps' values() iteration order. The loop uses the left length for
        // both arrays, so it needs at least as many right values as left ones, each a Double.
        float dataHtL[] = new float[yL.length];
        float dataHtR[] = new float[yR.length];

        // A fixed eight-point axis in hertz, passed as FRC whatever the profile's own sizes are.
        float dataHtZ[] = new float[] { 125.f, 250.f, 500.f, 1000.f, 2000.f, 3000.f, 4000.f, 8000.f };
        for (int h = 0; h < dataHtL.length; h++) {
            dataHtL[h] = ((Double) yL[h]).floatValue();
            dataHtR[h] = ((Double) yR[h]).floatValue();
        }

        int samplingRate = mApp.getSamplingRate();
        // Half the application's play buffer size in bytes is passed on; for example, 3840 becomes
        // 1920.
        int playedBufferSize = mApp.getPlayBufferSizeInBytes() / 2;

        mLooperForNative.initNative(
                samplingRate,
                SL_ANDROID_RECORDING_PRESET_UNPROCESSED,
                SL_ANDROID_STREAM_MEDIA,
                playedBufferSize,
                dataHtL,
                dataHtR,
                dataHtZ,
                mBass,
                mTreble,
                mCompression,
                mFormula,
                mAFBS,
                mOutputGain,
                mBalance,
                active_channles
        );

        // Set once the init is queued, before the engine exists.
        mServiceActive = true;
    }

    public Profile getProfile() {
        return mProfile;
    }

    /**
     * Balance has no live setter here; it only comes from setParams.
     */
    public void setOutputGain(double d) {
        mLooperForNative.setOutputGain(d);
    }

    public void setCompression(int compressionType) {
        mLooperForNative.setCompression(compressionType);
    }

    public void setBass(double bass) {
        mLooperForNative.setBass(bass);
    }

    public void setTreble(double treble) {
        mLooperForNative.setTreble(treble);
    }

    public void setFormula(int newFormula) {
        mLooperForNative.setFormula(newFormula);
    }

    public void setAFBS(boolean b) {
        mLooperForNative.setAFBS(b?1:0);
    }
}
