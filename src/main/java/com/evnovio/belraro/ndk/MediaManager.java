/*
 * Keeps process-wide audio state: lazily created player, recorder and native engine handles, plus
 * one shared PetralexOptions object. Settings changes mutate that object and push it to the native
 * engine. The static initializer calls setObservables once, which subscribes a
 * MediaChangeDispatcher or a lambda to each AppSettings value, to the volume tracker and to device
 * state. Most callbacks update one options field and then send the whole object through
 * updatePetralexOpts. The getters are synchronized on the instance and create their objects on
 * first use. Audio focus goes through the system AudioManager, with VolumeTracker as the listener.
 */
package com.evnovio.belraro.ndk;

import android.media.AudioManager;
import android.text.TextUtils;

import engine.DectoneEffect;
import media.DectonePlayer;
import engine.DectoneProcessor;
import recorder.Recorder;

import com.google.gson.Gson;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.PetralexOptions;

import playback.RecorderPlayback;

import records.RecordsRepository;

import audio.VolumeTracker;

import audioroute.DeviceState;

import settings.AppSettings;

import lorranor.model.LorranorSettings;

public final class MediaManager
{
    private MediaManager()
    {}

    /**
     * Created only by the getters below; no method in this class resets it. onAudioFocusLost reads
     * it without holding the lock.
     */
    private static DectonePlayer mBelraroPlayer;
    private static Recorder mBelraroRecorder;

    public static final MediaManager INSTANCE = new MediaManager();

    /**
     * One mutable options object shared by all handlers. Each handler changes one field and
     * resends the whole object, so values set earlier persist across later updates.
     */
    private static PetralexOptions mPetralexOpts = PetralexOptions.createWithDefaults();

    private static final Gson mGson = new Gson();

    /**
     * Static initializers run in textual order, so this block runs after mPetralexOpts and mGson
     * are set. Moving it higher would let an observer that fires during subscription see null
     * fields.
     */
    static
    {
        INSTANCE.setObservables();
    }

    /**
     * Builds the recorder once. It prepares the native engine, which then serves as the recorder
     * listener, and ensures the shared repository exists. It also creates the player if there is
     * none yet, so getBelraroPlayer later returns that same playback object.
     */
    public final synchronized Recorder getBelraroRecorder()
    {
        if (mBelraroRecorder == null)
        {
            BelraroNdk recorderListener = lazyInitNdk();
            RecordsRepository recordsRepository = RecordsRepository.instance;
            if (recordsRepository == null)
            {
                recordsRepository = new RecordsRepository();
            }
            // Storing the instance back makes every later caller share one repository.
            // getRecordsRepository and lazyInitNdk repeat the same ensure-and-store step.
            RecordsRepository.instance = recordsRepository;
            mBelraroRecorder = new BelraroRecorder(recorderListener, recordsRepository);
            if (mBelraroPlayer == null)
            {
                mBelraroPlayer = new RecorderPlayback();
            }
        }
        return mBelraroRecorder;
    }

    public final synchronized DectonePlayer getBelraroPlayer()
    {
        if (mBelraroPlayer == null)
        {
            mBelraroPlayer = new RecorderPlayback();
        }
        return mBelraroPlayer;
    }

    public final synchronized RecordsRepository getRecordsRepository()
    {
        RecordsRepository recordsRepository = RecordsRepository.instance;
        if (recordsRepository == null)
        {
            recordsRepository = new RecordsRepository();
        }
        RecordsRepository.instance = recordsRepository;
        return recordsRepository;
    }

    public final synchronized DectoneProcessor getBelraroProcessor()
    {
        // Unlike getBelraroEffect, this returns the engine singleton without the preparation done
        // in lazyInitNdk.
        return BelraroNdk.getInstance();
    }

    public final synchronized DectoneEffect getBelraroEffect()
    {
        return lazyInitNdk();
    }

    public final void abandonAudioFocus()
    {
        VolumeTracker tracker = VolumeTracker.INSTANCE;
        ((AudioManager) ExtApplication.getAppContext().getSystemService("audio")).abandonAudioFocus(tracker);
    }

    public final int requestAudioFocus()
    {
        VolumeTracker tracker = VolumeTracker.INSTANCE;
        // Requests lasting focus (AUDIOFOCUS_GAIN, 1) on the music stream (STREAM_MUSIC, 3) and
        // returns AudioManager's result code, such as AUDIOFOCUS_REQUEST_GRANTED.
        return ((AudioManager) ExtApplication.getAppContext().getSystemService("audio")).requestAudioFocus(tracker, 3, 1);
    }

    public final void onAudioFocusLost()
    {
        if (mBelraroPlayer != null)
        {
            // The cast works because the getters in this class only ever create RecorderPlayback.
            RecorderPlayback playback = (RecorderPlayback) mBelraroPlayer;
            playback.player.stopPlayer();
        }
    }

    public final void releaseResources()
    {
        BelraroNdk.getInstance().release();
    }

    /**
     * Configures the engine only while isPrepared() is false. It pushes the current options first,
     * then sets the repository's temp path. Once the engine is prepared it is returned untouched,
     * so later option changes reach it only through the handlers' updatePetralexOpts calls.
     */
    private final synchronized BelraroNdk lazyInitNdk()
    {
        BelraroNdk ndk = BelraroNdk.getInstance();
        if (!ndk.isPrepared())
        {
            ndk.updatePetralexOpts(mPetralexOpts);
            RecordsRepository recordsRepository = RecordsRepository.instance;
            if (recordsRepository == null)
            {
                recordsRepository = new RecordsRepository();
            }
            RecordsRepository.instance = recordsRepository;
            ndk.setPath(((RecordsRepository) recordsRepository).getTempPath());
        }
        return ndk;
    }

    // callbacks
    static void recorderStopRequested(Integer it)
    {
        Recorder recorder = mBelraroRecorder;
        if (recorder != null)
        {
            recorder.stopRecorder();
        }

        BelraroNdk.getInstance().stopProfile();
        MediaManager.INSTANCE.releaseResources();
    }

    static void formulaChanged(Integer it)
    {
        // Each handler below follows this pattern. A null value returns without sending anything;
        // otherwise one field is set and the full options are pushed to the engine singleton,
        // whether or not it has been prepared.
        if (it != null)
            mPetralexOpts.setFormula(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void compressionFreqChanged(Boolean it)
    {
        if (it != null)
            mPetralexOpts.setCompressionFreq(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void compressionChanged(Integer it)
    {
        if (it != null)
            mPetralexOpts.setCompression(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void bassChanged(Double it)
    {
        if (it != null)
            mPetralexOpts.setBass(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void trebChanged(Double it)
    {
        if (it != null)
            mPetralexOpts.setTreb(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void balanceChanged(Double it)
    {
        if (it != null)
            mPetralexOpts.setBalance(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void afcChanged(Boolean it)
    {
        if (it != null)
            mPetralexOpts.setAfc(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void noiseReductionChanged(Integer it)
    {
        // Scales the integer level by one quarter: level 2 becomes 0.5f and level 4 becomes 1.0f.
        if (it != null)
            mPetralexOpts.setNoiseReduction(it * 0.25f);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    public static void outputGainChanged(AppSettings settings, Double it)
    {
        if (it != null)
            mPetralexOpts.setOutputGain(it);
        else
            return;
        // Mic type is refreshed from settings.micEnabled only here in this class, so it reaches
        // the engine together with an output gain emission.
        mPetralexOpts.setMicType(settings.micEnabled);
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void ovsChanged(Boolean it)
    {
        if (it != null)
            mPetralexOpts.setOvs(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void rsChanged(Boolean it)
    {
        if (it != null)
            mPetralexOpts.setRs(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void dynamicThresholdChanged(Boolean it)
    {
        if (it != null)
            mPetralexOpts.setDynamicThreshold(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void lorranorChanged(Boolean it)
    {
        if (it != null)
            mPetralexOpts.setLorranor(it);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    static void lorranorConfigChanged(String it)
    {
        // A null or empty string is ignored.
        if (TextUtils.isEmpty((CharSequence) it)) return;
        LorranorSettings lorranorSettings = (LorranorSettings) mGson.fromJson(it, LorranorSettings.class);
        double s = lorranorSettings.leftF;
        // The frequency falls back from leftF to rightF, then to 3000. With leftF 0 and rightF
        // 1500 the result is 1500; with both zero or negative it is 3000. The cast truncates, so
        // 1499.9 becomes 1499.
        if (!(s > 0f))
        {
            s = lorranorSettings.rightF;
            if (!(s > 0f))
                s = 3000;
        }
        mPetralexOpts.setLorranorFrequency((int) s);
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    public static void sysVolumeChanged(VolumeTracker audioDispatcher, Integer it)
    {
        // Turns the stream volume into a fraction of the tracker's maxVolume: 5 of 15 gives about
        // 0.333. The double cast avoids integer division, which would give 0. A maxVolume of 0
        // produces Infinity or NaN rather than an exception.
        if (it != null)
            mPetralexOpts.setSysVolume(it / (double) audioDispatcher.maxVolume);
        else
            return;
        BelraroNdk.getInstance().updatePetralexOpts(mPetralexOpts);
    }

    /**
     * Each dispatcher code must select the handler for that setting's value type. Output gain and
     * system volume use lambdas because their handlers also need the settings or tracker object.
     */
    private final void setObservables()
    {
        AppSettings settingsPetralex = AppSettings.INSTANCE;
        settingsPetralex.formulaType.f(new MediaChangeDispatcher(0));
        settingsPetralex.compressionMode.f(new MediaChangeDispatcher(6));
        settingsPetralex.bass.f(new MediaChangeDispatcher(7));
        settingsPetralex.treble.f(new MediaChangeDispatcher(8));
        settingsPetralex.balance.f(new MediaChangeDispatcher(9));

        settingsPetralex.afs.f(new MediaChangeDispatcher(10));
        settingsPetralex.denoiserLevel.f(new MediaChangeDispatcher(11));

        settingsPetralex.outputGain.f(s -> MediaManager.outputGainChanged(settingsPetralex, (Double) s));
        settingsPetralex.ownVoice.f(new MediaChangeDispatcher(12));
        settingsPetralex.rsEnabled.f(new MediaChangeDispatcher(13));

        settingsPetralex.frequencyCompression.f(new MediaChangeDispatcher(1));
        settingsPetralex.dynamicThresholds.f(new MediaChangeDispatcher(2));
        settingsPetralex.lorranor.f(new MediaChangeDispatcher(3));
        settingsPetralex.lorranorFreq.f(new MediaChangeDispatcher(4));

        VolumeTracker audioTracker = VolumeTracker.INSTANCE;
        audioTracker.volume.observeForever(i -> MediaManager.sysVolumeChanged(audioTracker, (Integer) i));
        DeviceState.sharedInstance.observe(null, new MediaChangeDispatcher(5));
    }
}
