package com.evnovio.petralex;

/**
 * Configure the NDK Ressources and Inject Java Options to the Native Lib to use it.
 */
public class PetralexFCProcessorNdk implements IPetralexProcessor {

  private static volatile PetralexFCProcessorNdk INSTANCE;

  static
  {
    System.loadLibrary("PETRALEX_FC_PROCESSOR");
  }


  /**
   * @param sampleRate current audio sample rate
   * @param channelCount must be 1 (mono).
   *                     ATM, this object does not support stereo
   * @return true if native library could initialize with those params
   */
  @Override
  public boolean configure(int sampleRate, int channelCount){
    if(!(channelCount == 1)){
      throw new IllegalStateException("SampleRate "+ sampleRate+ ", channels "+channelCount);
    }
    return nativeConfigureProcessor(sampleRate, channelCount);
  }

  public static PetralexFCProcessorNdk getInstance()
    {
    if(INSTANCE == null){
    synchronized(PetralexFCProcessorNdk.class){
      if(INSTANCE == null){
        INSTANCE = new PetralexFCProcessorNdk();
      }
      }
    }
      return INSTANCE;
    }

  /**
   * @param audioBuffer the mono audio buffer to process, must hold exactly 256 samples
   * @param options model where all compression values are stored, see{@link C}
   * @return processed audio buffer
   */
  @Override
  public short[] process(short[] audioBuffer, PetralexOptions options) {
    if(audioBuffer.length != 256){
      throw new IllegalStateException("Buffer must be 256");
    }
    return nativeProcess(audioBuffer,options);
  }

  private native boolean nativeConfigureProcessor(int sampleRate, int channelCount);
  public native void nativeProfileUpdated();

  private native short[] nativeProcess(short[] audioBuffer, PetralexOptions options);

  public native void  nativeSetPetralexOptions(PetralexOptions configuration);

  public native boolean nativeIsLorranor();
  public native boolean nativeIsDynamicThreshold();
  public native boolean nativeIsFCon();
  public native int nativeGetLorranorFrequency();

  }
