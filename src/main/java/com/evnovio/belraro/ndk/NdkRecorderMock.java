package com.evnovio.belraro.ndk;

import b.a.a.g.a.a;
import b.a.a.g.a.c;

import com.evnovio.belraro.models.profile.Profile;

import j.o.m_2;
import j.o.s;

/**
 * Handler for JNI recorder methods
 */

public class NdkRecorderMock implements INdkRecorder, a, c {

    /**
     * Holds the BelraroNdk singleton; every method forwards to it and keeps no state of its own,
     * so all results and side effects are those of the shared instance.
     */
    public BelraroNdk mUnderTest;

    public NdkRecorderMock() {
        mUnderTest = BelraroNdk.getInstance();
    }

    public boolean startProfile(Profile profile) {
        return mUnderTest.startProfile(profile);
    }

    @Override
    public boolean startProfile(String profileName) {
        return mUnderTest.startProfile(profileName);
    }

    @Override
    public boolean startRecordToBuffer() {
        return mUnderTest.startRecordToBuffer();
    }

    @Override
    public Tick getCurrentTick() {
        return mUnderTest.getCurrentTick();
    }

    @Override
    public boolean pauseRecorder() {
        return mUnderTest.pauseRecorder();
    }

    @Override
    public boolean resumeRecorder() {
        return mUnderTest.resumeRecorder();
    }

    @Override
    public boolean stopRecorder() {
        return mUnderTest.stopRecorder();
    }

    @Override
    public boolean changeMic(boolean value) {
        return mUnderTest.changeMic(value);
    }

    @Override
    public float[] getAllAmplitudes() {
        return mUnderTest.getAllAmplitudes();
    }

    /**
     * Gets profile used for calculation
     *
     * @return current profile
     */
    @Override
    public Profile getCurrentProfile() {
        return mUnderTest.getCurrentProfile();
    }

    /**
     * Changes target path for recording after {@link NdkRecorderMock#startRecordToBuffer()}
     */
    @Override
    public void setPath(String targetPath) {
        mUnderTest.setPath(targetPath);
    }

    /**
     * Routes already captured audio into the provided file.
     */
    @Override
    public boolean routeRecordToFile() {
        return mUnderTest.routeRecordToFile();
    }

    /**
     * Forwards to nativeCanChooseIODevices, whose name differs from this method's.
     */
    public boolean canSetStreamsWithIODevices(){
        return mUnderTest.nativeCanChooseIODevices();
    }

    /**
     * Adds mark to the current recording
     * @return timestamp of the mark
     */
    @Override
    public double addMark() {
        return mUnderTest.addMark();
    }

    /**
     * Performs initialisation of BelraroNdk library
     */
    public boolean init() {
        return mUnderTest.init();
    }

    /**
     * Checks if profile is running
     * @return true if profile is running
     */
    public boolean isEffectApplied() {
        return mUnderTest.isEffectApplied();
    }

    /**
     * Saves record and returns the full path
     * @return full path to the saved file
     */
    @Override
    public String saveRecord() {
        return mUnderTest.saveRecord();
    }

    /**
     * Stops working profile
     */
    @Override
    public boolean stopProfile() {
        return mUnderTest.stopProfile();
    }

    /**
     * Releases resources
     */
    public boolean release() {
        return mUnderTest.release();
    }

    @Override
    public void setObserverActiveProfile(m_2 lifecycleOwner, s<Boolean> observer) {
        mUnderTest.setObserverActiveProfile(lifecycleOwner, observer);
    }

    public void removeObserverActiveProfile(s<Boolean> observer) {
        mUnderTest.removeObserverActiveProfile(observer);
    }

    @Override
    public void configure(int rate, int channels) {
        mUnderTest.configure(rate, channels);
    }

    /**
     * Gets the last audio data
     *
     * @param size size of the buffer
     * @return buffer with audio
     */
    @Override
    public float[] getLastAmplitudes(int size) {
        return mUnderTest.getLastAmplitudes(size);
    }

    @Override
    public short[] process(short[] input, PetralexOptions petralexOpts) {
        return mUnderTest.process(input, petralexOpts);
    }

    public boolean isPrepared() {
        return mUnderTest.isPrepared();
    }

    public PetralexOptions getPetralexOpts() {
        return mUnderTest.getPetralexOpts();
    }

    /**
     * Updates petralex with new options
     *
     * @param petralexOpts new options
     */
    public void updatePetralexOpts(PetralexOptions petralexOpts) {
        mUnderTest.updatePetralexOpts(petralexOpts);
    }

}
