/*
 * Singleton enum whose static block loads the BELRARO2 library when the enum first initializes. It
 * holds no Java state, so every call acts on state kept inside the native library and shared by
 * all callers through INSTANCE. Its methods fall into groups: stream configuration with input and
 * output devices, standalone processing setup, processing control, the stream and recording
 * lifecycle, and queries. Compared with PetralexBridge, it adds nativeProfileUpdated and four
 * getters for Lorranor, dynamic threshold and FC state.
 */
package com.evnovio.petralex;

/**
 * Bridge to the Petralex Native Library.
 */
public enum  Petralex2Bridge {
  INSTANCE;

  static {
    System.loadLibrary("BELRARO2");
  }

  /**
   * Configures the device-based stream path, using device ids, frames per burst, format, and a
   * path string for the input buffer.
   */
  public native boolean nativeConfigureWith(int inputDevice,
                                                int outputDevice,
                                                int framesPerBurst,
                                                int sampleRate,
                                                int channels,
                                                String inputPathBuffer);

  /**
   * Sets up processing without streams, and PetralexProcessorNdk.configure calls it for mono
   * input.
   */
  public native boolean nativeConfigureStandalonePetralex(int sampleRate, int channelCount);
  public native void nativeProfileUpdated();
  public native short[] nativePetralexProcess(short[] audioBuffer, PetralexOptions options);
  public native boolean nativeSetPetralexOn(boolean on);
  public native boolean nativePetralexIsOn();
  public native boolean nativeSetPetralexOptions(PetralexOptions options);

  public native boolean nativeStartStreams();
  public native boolean nativeRestartStreams(int oldInputStreamId,int bufferSize);
  public native boolean nativePauseRecord();
  public native boolean nativeResumeRecord();
  public native boolean nativeStopRecord();
  public native String nativeSaveRecord();

  public native boolean nativeRelease();

  /**
   * Native code writes the current values into the Tick that is passed in.
   */
  public native boolean nativeUpdateTick(Tick tickToBeUpdated);

  public native double nativeAddMark();
  public native float[] nativeAllAmplitudes();
  public native float[] nativeLastAmplitudes(int lastMillis);

  public native boolean nativeRecordToCircularBuffer();
  public native boolean nativeRouteRecordToFile();

  public native boolean nativeCanChooseIODevices();

  public native boolean nativeIsLorranor();
  public native boolean nativeIsDynamicThreshold();
  public native boolean nativeIsFCon();
  public native int nativeGetLorranorFrequency();

}
