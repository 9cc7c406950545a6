/*
 * Drives a native audio-processing bridge as a single shared object. It lazily configures and
 * starts the native streams, copies the current profile and AppSettings into a PetralexOptions
 * object, and switches the effect on or off while starting or stopping BelraroService. mIsPrepared
 * gates most native calls. mCurrentProfile is shared by resetPetralex, updatePetralexOpts and
 * stopProfile. setPath must be called before the first prepare, and updatePetralexOpts before
 * startProfile, because resetPetralex writes into mPetralexOpts without a null check.
 */
package com.evnovio.belraro.ndk;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.icons.AppUtils;

import engine.DectoneEffect;
import engine.DectoneProcessor;

import com.google.gson.Gson;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.service.BelraroService;
import com.evnovio.petralex.Petralex2Bridge;
import com.evnovio.petralex.PetralexOptions;
import com.evnovio.petralex.Tick;

import audio.VolumeTracker;

import audioroute.DeviceState;

import settings.AppSettings;

import compat.ServiceStarter;

import lorranor.model.LorranorSettings;

import routing.AudioRouting;

class BelraroNdk
        implements DectoneEffect, INdkRecorder, DectoneProcessor
{
    private static BelraroNdk sBelraroNdk = new BelraroNdk();

    /**
     * Used when AudioManager is unavailable or its output sample-rate property cannot be parsed.
     */
    private static final int DEFAULT_SAMPLE_RATE = 44100;

    private static final int DEFAULT_OUT_FRAMES_PER_BUFFER = 512;

    private PetralexOptions mPetralexOpts;

    private Profile mCurrentProfile;

    /**
     * Holds Boolean.TRUE after a successful startProfile and FALSE after stopProfile, and has no
     * value before either.
     */
    private MutableLiveData mFlagActiveProfile = new MutableLiveData();

    /**
     * Set only by configureNativeAndStart and release. A failed configuration leaves it false, so
     * the next prepareIfNeeded tries again.
     */
    private boolean mIsPrepared = false;

    /**
     * Filled in place by nativeUpdateTick. getCurrentTick returns this same object every time, so
     * callers that keep it see later updates.
     */
    private final Tick mLastTick = new Tick();

    private String mTempRecordPath;

    private Petralex2Bridge mPetralexImpl;

    /**
     * Only stored by changeEar and returned by isRightEar; nothing here passes it to the native
     * side.
     */
    private boolean isRightEar = true;

    private int mSampleRate;

    private int mFramesPerBuffer;

    private boolean configureNativeAndStart() {
        // Must run first so that mSampleRate and mFramesPerBuffer hold current values before
        // nativeConfigureWith.
        updateStreamDefaults();

        VolumeTracker volumeTracker = VolumeTracker.INSTANCE;
        DeviceState deviceState = DeviceState.sharedInstance;

        int bufferSize = volumeTracker.bufferSize.getValue();
        // When maxInputType is 4 the first native argument is 1; otherwise it is the tracker's
        // current bufferSize.
        int inputOption = deviceState.maxInputType == 4 ? 1 : bufferSize;
        // Preferred microphone id
        boolean useBuiltInMic = !AppSettings.INSTANCE.micEnabled;
        int micId = 0;
        // When micEnabled is false, the input device stored under key maxInputType is used; when
        // it is true, the device under key 1 is used. With maxInputType 0, micId stays 0 in both
        // cases.
        if (useBuiltInMic) {
            if (deviceState.maxInputType != 0) {
                micId = deviceState.inputDevices.get(deviceState.maxInputType).getId();
            }
        }
        else {
            if (deviceState.maxInputType != 0) {
                micId = deviceState.inputDevices.get(1).getId();
            }
        }

        int channelCount;
        // With maxInputType 0 the channel argument comes from deviceState.activeDeviceId;
        // otherwise it comes from getChannelCount().
        if (deviceState.maxInputType == 0) {
            channelCount = deviceState.activeDeviceId;
        } else {
            channelCount = deviceState.getChannelCount();
        }

        if (mTempRecordPath == null) {
            // This exception passes up through prepareIfNeeded, so init, startProfile and the
            // recorder start methods can throw it until setPath has been called.
            throw new IllegalStateException("Temporary path for record not provided!");
        }

        boolean configured = mPetralexImpl.nativeConfigureWith(
                inputOption, mSampleRate, mFramesPerBuffer,
                micId, channelCount, mTempRecordPath);
        if (!configured) {
            return false;
        }

        // Streams start only after configuration succeeds; either failure returns false and leaves
        // the object unprepared.
        return mPetralexImpl.nativeStartStreams();
    }


    private boolean resetPetralex(Profile profile) {
        // Record current profile
        if (profile != null) {
            // A null profile keeps the previous mCurrentProfile; if that is also null, the
            // dereferences below throw.
            mCurrentProfile = profile.clone();
        }

        // Sync current settings to petralex
        AppSettings settings = AppSettings.INSTANCE;
        double[] leftOffsets;
        double[] rightOffsets;

        // In AFC mode both channels use the same tested ear
        if (AppUtils.isAFC) {
            // Both channels use the right-ear data unless only the left ear was tested, in which
            // case both use the left.
            if (mCurrentProfile.getTestEar() != Profile.TestedEars.ONLY_LEFT) {
                leftOffsets = mCurrentProfile.getRight();
                rightOffsets = mCurrentProfile.getRight();
            } else {
                leftOffsets = mCurrentProfile.getLeft();
                rightOffsets = mCurrentProfile.getLeft();
            }
        }
        else {
            // The crossed assignments cancel out at setProfile: rightOffsets = getLeft() goes
            // first and leftOffsets = getRight() goes second. So setProfile gets (left ear, right
            // ear) in the same order as the two Belraro arrays.
            leftOffsets = mCurrentProfile.getRight();
            rightOffsets = mCurrentProfile.getLeft();
        }

        // Update Petralex options
        // 1. Arrays ears offsets
        mPetralexOpts.setProfile(rightOffsets, leftOffsets,
                mCurrentProfile.getLeftBelraro(), mCurrentProfile.getRightBelraro());

        // 2. Bass and Treble
        mPetralexOpts.setBass(settings.getBass());
        mPetralexOpts.setTreb(settings.getTreble());

        // 3. Commpression intensity
        mPetralexOpts.setCompression((Integer) settings.compressionMode.getValue());

        // 4. Compression formula
        mPetralexOpts.setFormula(settings.getFormulaType());

        // 5. Noise reduction 2/4, 3/4 etc.
        double noiseRedactionWeight = (double) settings.getDenoiserLevel();
        // The level is scaled by a quarter, so level 2 gives 0.5 and level 3 gives 0.75.
        mPetralexOpts.setNoiseReduction(noiseRedactionWeight * 0.25);

        // 6. Automatic frequency correction
        if (AppUtils.isAFC) {
            mPetralexOpts.setAfc(true);
        }
        else {
            mPetralexOpts.setAfc(settings.getAfs());
        }

        // 7. Out gain
        mPetralexOpts.setOutputGain(settings.getOutputGain());

        // 8. Balance btn left and right channel
        mPetralexOpts.setBalance(settings.getBalance());

        // 9. Tested ears, if AppUtils.isAFC true then tested ears always is BOTH
        if (AppUtils.isAFC) {
            mPetralexOpts.setTestedEars(AppUtils.earsToIndex(Profile.TestedEars.BOTH));
        } else {
            mPetralexOpts.setTestedEars(AppUtils.earsToIndex(mCurrentProfile.getTestEar()));
        }

        // 10. Use ovs
        mPetralexOpts.setOvs((Boolean) settings.ownVoice.getValue());

        // 11. Rs is always on if AppUtils.isAFC true, else taken from settings
        if (AppUtils.isAFC) {
            mPetralexOpts.setRs(true);
        }
        else {
            mPetralexOpts.setRs((Boolean) settings.rsEnabled.getValue());
        }

        // 12. Microphone type from settings
        mPetralexOpts.setMicType(settings.micEnabled);

        // 13. DynamicThreshold from setting
        mPetralexOpts.setDynamicThreshold((Boolean)settings.dynamicThresholds.getValue());

        // 14. Compression frequency
        mPetralexOpts.setCompressionFreq((Boolean)settings.frequencyCompression.getValue());

        // 15. Setup lorranor data
        mPetralexOpts.setLorranor((Boolean) settings.lorranor.getValue());
        String tinitusData = (String) settings.lorranorFreq.getValue();
        // With an empty string no frequency is set, and the options object keeps its earlier
        // value.
        if (!tinitusData.equals("")) {
            Gson gson = new Gson();
            LorranorSettings tsData = gson.fromJson(tinitusData, LorranorSettings.class);
            double nativeFrequency;
            // The left frequency is used if positive, otherwise the right, otherwise 3000. The int
            // cast below truncates, so 4000.7 becomes 4000.
            if (tsData.leftF > 0) {
                nativeFrequency = tsData.leftF;
            }
            else if (tsData.rightF > 0) {
                nativeFrequency = tsData.rightF;
            }
            else {
                // Default value
                nativeFrequency = 3000;
            }
            mPetralexOpts.setLorranorFrequency((int)nativeFrequency);
        }

        //  16. System volume
        VolumeTracker volumeTracker = VolumeTracker.INSTANCE;
        double divisor = volumeTracker.maxVolume;
        double deviceVolume = volumeTracker.getVolume();
        // Volume is passed as a fraction of the maximum: volume 7 of 15 gives about 0.467.
        double weightVolume = deviceVolume / divisor;
        mPetralexOpts.setSysVolume(weightVolume);

        // startProfile ignores this result.
        return mPetralexImpl.nativeSetPetralexOptions(mPetralexOpts);
    }

    private boolean routeIoDevices() {
        // Routing is done here only when the native side cannot pick devices itself. The return
        // value is true exactly when this method set the route.
        boolean appCanChooseIoDevices = mPetralexImpl.nativeCanChooseIODevices();

        if (!appCanChooseIoDevices) {
            boolean internalSelected = !AppSettings.INSTANCE.micEnabled;

            if (!internalSelected) {
                // External microphone used
                AudioRouting.setRoute(0);
            } else {
                AudioRouting.setRoute(1);
            }
        }

        return !appCanChooseIoDevices;
    }

    private void routeIoDevicesToDefault() {
        int input = DeviceState.sharedInstance.maxInputType;
        // Route 1 when maxInputType is 2, otherwise route 0.
        int route = (input == 2) ? 1 : 0;
        AudioRouting.setRoute(route);
    }

    @Override
    public boolean changeMic(boolean fallback) {
        boolean result = false;
        if (isPrepared()) {
            // Continues only when the native side can choose devices. In the other case
            // routeIoDevices has already set a system route and the method returns false.
            result = !routeIoDevices();
            if (result) {
                int micId = 0;
                DeviceState deviceState = DeviceState.sharedInstance;
                // Same device choice as configureNativeAndStart, with fallback taking the place of
                // !micEnabled.
                if (fallback) {
                    if (deviceState.maxInputType != 0) {
                        micId = deviceState.inputDevices.get(deviceState.maxInputType).getId();
                    }
                }
                else {
                    if (deviceState.maxInputType != 0) {
                        micId = deviceState.inputDevices.get(1).getId();
                    }
                }

                int channelCount = deviceState.getChannelCount();

                result = mPetralexImpl.nativeRestartStreams(micId, channelCount);
            }
        }
        return result;
    }

    @Override
    public void configure(int sampleRate, int channelCount) {
        // Only mono is accepted; the message reports both values.
        if (channelCount != 1) {
            throw new IllegalStateException("SampleRate " + sampleRate + ", channels " + channelCount);
        }

        mPetralexImpl.nativeConfigureStandalonePetralex(sampleRate, channelCount);
    }

    public boolean startProfile(Profile profile) {
        if (profile == null) {
            return false;
        }
        // The prepare result is not checked; if preparation failed, the native on-switch decides
        // the outcome.
        prepareIfNeeded();
        resetPetralex(profile);
        if (mPetralexImpl.nativeSetPetralexOn(true)) {
            routeIoDevices();
            Context context = ExtApplication.getAppContext();
            Intent intent = new Intent(context, BelraroService.class);
            intent.putExtra("Commands", 1);
            if (profile != null) {
                intent.putExtra("key_intent_profile", profile);
            }
            // From API 26 the service has to be started as a foreground service.
            if (Build.VERSION.SDK_INT >= 26) {
                ServiceStarter.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
            // setValue requires the main thread, so this method must be called from it.
            mFlagActiveProfile.setValue(Boolean.TRUE);
            return true;
        }
        return false;
    }

    @Override
    public boolean stopProfile() {
        // Cleared whether or not the native call below succeeds.
        mCurrentProfile = null;
        // The broadcast, routing reset and flag updates run only when nativeSetPetralexOn(false)
        // returns false, and then the method returns true. postValue lets this run off the main
        // thread.
        if (!mPetralexImpl.nativeSetPetralexOn(false)) {
            Intent intent = new Intent("Action.Stop.Belraro.Service");
            intent.putExtra("Commands", 3);
            // Setting the package limits delivery of the broadcast to receivers in this app.
            intent.setPackage(ExtApplication.getAppContext().getPackageName());
            ExtApplication.getAppContext().sendBroadcast(intent);
            routeIoDevicesToDefault();
            MutableLiveData ovs = AppSettings.INSTANCE.ownVoice;
            Boolean disabled = Boolean.FALSE;
            ovs.postValue(disabled);
            mFlagActiveProfile.postValue(disabled);
            return true;
        }
        return false;
    }

    @Override
    public boolean startProfile(String id) {
        // An unknown id throws NullPointerException inside getProfile.
        return startProfile(ProfileRepository.instance.getProfile(id));
    }

    public static BelraroNdk getInstance() {
        return sBelraroNdk;
    }

    private BelraroNdk() {
        mPetralexImpl = Petralex2Bridge.INSTANCE;
    }

    private boolean prepareIfNeeded() {
        if (!isPrepared()) {
            mIsPrepared = configureNativeAndStart();
        }

        return isPrepared();
    }

    private boolean restartEngine() {
        // release returns false once nothing is prepared, so init runs only after a successful
        // release or when nothing was prepared.
        return !release() && init();
    }

    private void updateStreamDefaults() {
// Obtain values for high performance audio
        AudioManager audioManager = (AudioManager) ExtApplication.getAppContext()
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            String nativeSampleRate =
                    audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            String nativeSampleBufSize =
                    audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);

            try {
                // getProperty can return null; parseInt(null) throws NumberFormatException and
                // falls back to the default.
                mSampleRate = Integer.parseInt(nativeSampleRate);
            } catch (NumberFormatException e) {
                mSampleRate = DEFAULT_SAMPLE_RATE;
            }

            try {
                mFramesPerBuffer = Integer.parseInt(nativeSampleBufSize);
            } catch (NumberFormatException e) {
                mFramesPerBuffer = DEFAULT_OUT_FRAMES_PER_BUFFER;
            }

        }
        else {
            mSampleRate = DEFAULT_SAMPLE_RATE;
            mFramesPerBuffer = DEFAULT_OUT_FRAMES_PER_BUFFER;
        }
    }

    @Override
    public double addMark() {
        return mPetralexImpl.nativeAddMark();
    }

    @Override
    public void changeEar(boolean mIsRightEar) {
        isRightEar = mIsRightEar;
    }

    @Override
    public float[] getAllAmplitudes() {
        float[] amps = null;
        if (isPrepared()) {
            amps = mPetralexImpl.nativeAllAmplitudes();
        }
        // Never returns null: an empty array is returned when the engine is not prepared or the
        // native side gives null.
        if (amps == null) {
            amps = new float[0];
        }

        return amps;
    }

    @Override
    public Profile getCurrentProfile() {
        return mCurrentProfile;
    }

    @Override
    public Tick getCurrentTick() {
        if (isPrepared()) {
            mPetralexImpl.nativeUpdateTick(mLastTick);
        }

        return mLastTick;
    }

    @Override
    public float[] getLastAmplitudes(int elementsCount) {
        float[] amps = null;
        if (isPrepared()) {
            amps = mPetralexImpl.nativeLastAmplitudes(elementsCount);
        }
        if (amps == null) {
            amps = new float[0];
        }

        return amps;
    }

    public PetralexOptions getPetralexOpts() {
        return mPetralexOpts;
    }

    public boolean init() {
        return prepareIfNeeded();
    }

    public boolean isEffectApplied() {
        return mPetralexImpl.nativePetralexIsOn();
    }

    public boolean isPrepared() {
        return mIsPrepared;
    }

    @Override
    public boolean isRightEar() {
        return isRightEar;
    }

    @Override
    public boolean pauseRecorder() {
        boolean result = false;
        if (isPrepared()) {
            result = mPetralexImpl.nativePauseRecord();
        }

        return result;
    }

    @Override
    public short[] process(short[] buffer, PetralexOptions opts) {
        // Requires exactly 256 samples per call and does not check mIsPrepared.
        if (buffer.length != 256) {
            throw new IllegalStateException("Buffer must be 256");
        }

        return mPetralexImpl.nativePetralexProcess(buffer, opts);
    }

    public boolean release() {
        if (isPrepared()) {
// Set preparing state
            mIsPrepared = !mPetralexImpl.nativeRelease();

            // Routing returns to default even when the native release failed.
            routeIoDevicesToDefault();
        }

        return isPrepared();
    }

    public void removeObserverActiveProfile(Observer observer) {
        mFlagActiveProfile.removeObserver(observer);
    }

    @Override
    public boolean resumeRecorder() {
        boolean result = false;
        if (isPrepared()) {
            result = mPetralexImpl.nativeResumeRecord();
        }

        return result;
    }

    @Override
    public boolean routeRecordToFile() {
        if (prepareIfNeeded()) {
            return mPetralexImpl.nativeRouteRecordToFile();
        }

        return false;
    }

    @Override
    public String saveRecord() {
        if (isPrepared()) {
            String savePath = mPetralexImpl.nativeSaveRecord();
            Log.d("recording",
                    "saveRecord: " + this.getClass().getSimpleName() + " Path: " + savePath);

            // The record is stopped only when the native path matches the path set by setPath. On
            // a mismatch or a failed stop, "" is returned.
            if (savePath.equals(mTempRecordPath) && mPetralexImpl.nativeStopRecord()) {
                return savePath;
            }
        }

        return "";
    }

    @Override
    public void setObserverActiveProfile(LifecycleOwner owner, Observer observer) {
        if (owner == null) {
            mFlagActiveProfile.observeForever(observer);
        }
        else {
            mFlagActiveProfile.observe(owner, observer);
        }
    }

    @Override
    public void setPath(String pathForTemp) {
        mTempRecordPath = pathForTemp;
    }

    @Override
    public boolean startRecordToBuffer() {
        // Prepares the engine first if needed, so setPath must already have been called.
        if (prepareIfNeeded()) {
            return mPetralexImpl.nativeRecordToCircularBuffer();
        }

        return false;
    }

    @Override
    public boolean stopRecorder() {
        boolean result = false;
        if (isPrepared()) {
            result = mPetralexImpl.nativeStopRecord();

        }

        return result;
    }

    public void updatePetralexOpts(PetralexOptions options) {
        // The object is kept by reference, and resetPetralex later writes into it.
        mPetralexOpts = options;
        if (AppUtils.isAFC) {
            if (mCurrentProfile != null) {
                // In AFC mode with a current profile, both channels take the right-ear data
                // whatever ears were tested. resetPetralex instead switches to the left ear for
                // ONLY_LEFT.
                mPetralexOpts.setProfile(mCurrentProfile.getRight(), mCurrentProfile.getRight(),
                        mCurrentProfile.getLeftBelraro(), mCurrentProfile.getRightBelraro());
                mPetralexOpts.setAfc(true);
                mPetralexOpts.setRs(true);
                mPetralexOpts.setTestedEars(AppUtils.earsToIndex(Profile.TestedEars.BOTH));
            }
        }
        // When not prepared, the options are only stored and reach the native side on a later
        // resetPetralex.
        if (isPrepared()) {
            mPetralexImpl.nativeSetPetralexOptions(mPetralexOpts);
        }
    }
}
