package com.evnovio.petralex;

/**
 * Configure the NDK Ressources and Inject Java Options to the Native Lib to use it.
 */
public class PetralexProcessorNdk implements IPetralexProcessor {

  private static volatile PetralexProcessorNdk INSTANCE;
  private Petralex2Bridge mPetralexImpl = Petralex2Bridge.INSTANCE;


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
    return mPetralexImpl.nativeConfigureStandalonePetralex(sampleRate, channelCount);
  }

  public static PetralexProcessorNdk getInstance()
    {
    if(INSTANCE == null){
      synchronized(PetralexProcessorNdk.class){
      if(INSTANCE == null){
        INSTANCE = new PetralexProcessorNdk();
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
    return mPetralexImpl.nativePetralexProcess(audioBuffer,options);
  }

  public void profileUpdated(){
    mPetralexImpl.nativeProfileUpdated();
    }
  }
