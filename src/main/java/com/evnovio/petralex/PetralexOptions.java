/*
 * Mutable set of audio-processing settings that is passed to native process and options calls, and
 * native code reads the values through the @UsedByNative getters. The constructor is private, so
 * instances start from createWithDefaults and are then changed through setters. Most numeric
 * setters pass their value with a min and max to Utils.checkBoundsOrThrowError before storing it.
 * equals and hashCode cover every scalar field and compare the four per-band arrays by content, so
 * two options objects with the same values are equal even when they are distinct objects.
 */
package com.evnovio.petralex;

import java.util.Arrays;
import java.util.Objects;

/**
 * Audio processing options; the native code reads the values through the annotated getters.
 */
@UsedByNative
public class PetralexOptions
  {
  /**
   * Per-band arrays, eight long from createWithDefaults or when null is passed to setProfile.
   * setProfile stores arrays of any other length as given.
   */
  private double[] HT_L;
  private double[] HT_R;
  private double[] EQ_L;
  private double[] EQ_R;
  private double mBass;
  private double mTreb;
  /**
   * Holds one of C's compression codes, from NO (0) to AUTO (4).
   */
  @C.CompressionType
  private int mCompression;
  /**
   * Holds one of C's formula codes, from NAL (1) to BOOST (6).
   */
  @C.FormulaType
  private int mFormula;
  private double mNoiseReduction;
  private double mOutputGain;
  private boolean mAfc;
  private double mBalance;
  /**
   * setTestedEars limits this value to 0 through 3.
   */
  private int mTestedEars;
  private boolean mMicType;
  private boolean mOvs;
  private boolean mRs;
  private double mSysVolume;

  private boolean mIsLorranor;
  private boolean mIsDynThresOn;
  private int mLorranorFreq;
  private boolean mIsComprFreqOn;

  /**
   * Replaces null with a zero-filled array of C.FREQUENCIES.length (8) entries, so the stored
   * arrays are never null after setProfile.
   */
  private double[] checkNonNull(double[] thresh){
  return thresh == null ? new double[C.FREQUENCIES.length] : thresh;
  }

  private PetralexOptions(){

  }

  /**
   * Defaults: zero-filled per-band arrays, compression AUTO (4), formula NAL (1), output gain 0.5,
   * system volume 0.8, tested ears 2, Lorranor frequency 3000, and every flag false except mic
   * type.
   */
  public static PetralexOptions createWithDefaults(){
    PetralexOptions petralexOptions = new PetralexOptions();
    petralexOptions.HT_L = new double[C.FREQUENCIES.length];
    petralexOptions.HT_R = new double[C.FREQUENCIES.length];
    petralexOptions.EQ_L = new double[C.FREQUENCIES.length];
    petralexOptions.EQ_R = new double[C.FREQUENCIES.length];
    petralexOptions.mBass = 0;
    petralexOptions.mTreb = 0;
    petralexOptions.mCompression = C.AUTO;
    petralexOptions.mFormula = C.NAL;
    petralexOptions.mNoiseReduction = 0;
    petralexOptions.mAfc = false;

    petralexOptions.mOutputGain = 0.5;
    petralexOptions.mBalance = 0.0;
    petralexOptions.mTestedEars = 2;
    petralexOptions.mOvs = false;
    petralexOptions.mMicType = true;
    petralexOptions.mRs = false;
    petralexOptions.mSysVolume = 0.8;

    petralexOptions.mIsLorranor = false;
    petralexOptions.mIsDynThresOn = false;
    petralexOptions.mLorranorFreq = 3000;
    petralexOptions.mIsComprFreqOn = false;
    return petralexOptions;
    }


  @Override
  public boolean equals(Object o)
    {
    if(this == o){
      return true;
      }
    if((o == null) || (getClass() != o.getClass())){
      return false;
      }
    PetralexOptions profile = (PetralexOptions)o;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
    // consistent with the boxed Double hashes that Objects.hash uses.
    if(Double.compare(profile.mBass,mBass) != 0  || Double.compare(profile.mTreb,mTreb) != 0 ||
       mCompression != profile.mCompression || mFormula != profile.mFormula ||
       Double.compare(profile.mNoiseReduction,mNoiseReduction) != 0 ||
       Double.compare(profile.mOutputGain,mOutputGain) != 0 ||
       Double.compare(profile.mBalance,mBalance) != 0 || mTestedEars != profile.mTestedEars ||
       mMicType != profile.mMicType || mAfc != profile.mAfc || mOvs != profile.mOvs || mRs != profile.mRs ||
       Double.compare(profile.mSysVolume,mSysVolume) != 0 || mIsLorranor != profile.mIsLorranor ||
       mIsDynThresOn != profile.mIsDynThresOn || mLorranorFreq != profile.mLorranorFreq ||
       mIsComprFreqOn != profile.mIsComprFreqOn){
      return false;
      }
    if(!Arrays.equals(HT_L,profile.HT_L)){
      return false;
      }
    if(!Arrays.equals(HT_R,profile.HT_R)){
      return false;
      }
    if(!Arrays.equals(EQ_L,profile.EQ_L)){
      return false;
      }
    return Arrays.equals(EQ_R,profile.EQ_R);
    }

  @Override
  public int hashCode()
    {
    // The scalar fields are hashed first, then each array hash is folded in with multiplier 31, so
    // this matches equals' use of Arrays.equals.
    int result = Objects
      .hash(mBass,mTreb,mCompression,mFormula,mNoiseReduction,mOutputGain,mBalance,mTestedEars,
            mMicType,mAfc,mOvs,mRs,mSysVolume,mIsLorranor,mIsDynThresOn,mLorranorFreq,mIsComprFreqOn);
    result = (31 * result) + Arrays.hashCode(HT_L);
    result = (31 * result) + Arrays.hashCode(HT_R);
    result = (31 * result) + Arrays.hashCode(EQ_L);
    result = (31 * result) + Arrays.hashCode(EQ_R);
    return result;
    }

  @UsedByNative
  public double getBalance(){
    return mBalance;
    }

  @UsedByNative
  public boolean isAfc(){
    return mAfc;
    }

  @UsedByNative
  public double getBass(){
    return mBass;
    }

  @UsedByNative
  public double getTreb(){
    return mTreb;
    }

  @UsedByNative
  public int getCompression(){
    return mCompression;
    }

  @UsedByNative
  public int getFormula(){
    return mFormula;
    }

  @UsedByNative
  public double getNoiseReduction(){
    return mNoiseReduction;
    }

  @UsedByNative
  public double getOutputGain(){
    return mOutputGain;
    }

  @UsedByNative
  public int getTestedEars(){
    return mTestedEars;
    }

  @UsedByNative
  public boolean isMic(){
    return mMicType;
    }

  @UsedByNative
  public boolean isOvs(){
    return mOvs;
    }

  @UsedByNative
  public boolean isRs(){
    return mRs;
    }

  @UsedByNative
  public double getSysVolume()
    {
    return mSysVolume;
    }

  /**
   * Returns the stored array itself, so writing into it changes these options and their hashCode.
   */
  @UsedByNative
  public double[] getEQ_L(){
    return EQ_L;
    }

  @UsedByNative
  public double[] getEQ_R(){
    return EQ_R;
    }

  @UsedByNative
  public double[] getHT_L()
    {
    return HT_L;
    }

  @UsedByNative
  public double[] getHT_R()
    {
    return HT_R;
    }

  /**
   * Stores the passed array references directly, so later writes by the caller to those arrays
   * show up here.
   */
  public void setProfile(double[] HT_L, double[] HT_R, double[] EQ_L, double[] EQ_R){
    this.HT_L = checkNonNull(HT_L);
    this.HT_R = checkNonNull(HT_R);
    this.EQ_L = checkNonNull(EQ_L);
    this.EQ_R = checkNonNull(EQ_R);
  }

  public void setAfc(boolean isAfc){
    this.mAfc = isAfc;
    }

  public void setBalance(double balance){
    Utils.checkBoundsOrThrowError(-1.0,1.0,balance);
    this.mBalance = balance;
    }

  public void setBass(double bass){
    Utils.checkBoundsOrThrowError(-1.0,1.0,bass);
    this.mBass = bass;
    }

  public void setTreb(double treb){
    Utils.checkBoundsOrThrowError(-1.0,1.0,treb);
    this.mTreb = treb;
    }


  public void setCompression(int compression){
    // Bounds 0 to 4 match C.NO through C.AUTO, and the int is widened to double for the check.
    Utils.checkBoundsOrThrowError(0.0,4.0,compression);
    this.mCompression = compression;
    }

  public void setFormula(int formula){
    // Bounds 1 to 6 match C.NAL through C.BOOST.
    Utils.checkBoundsOrThrowError(1.0,6.0,formula);
    this.mFormula = formula;
    }

  public void setNoiseReduction(double noiseReduction){
    Utils.checkBoundsOrThrowError(0.0,1.0,noiseReduction);
    this.mNoiseReduction = noiseReduction;
    }

  public void setOutputGain(double outputGain){
    Utils.checkBoundsOrThrowError(0.0,1.0,outputGain);
    this.mOutputGain = outputGain;
    }

  public void setTestedEars(int testedEars){

    // Checked inline, unlike the other setters, and throws IllegalArgumentException for any value
    // outside 0 to 3.
    if(testedEars < 0 || testedEars > 3){
      throw new IllegalArgumentException("Tested ear must be 0|1|2|3");
      }
    this.mTestedEars = testedEars;
    }

  public void setMicType(boolean isOnMic){
    this.mMicType = isOnMic;
    }

  public void setOvs(boolean isOvs){
    this.mOvs = isOvs;
    }

  public void setRs(boolean isRs){
    this.mRs = isRs;
    }

  public void setSysVolume(double sysVolume)
    {
    Utils.checkBoundsOrThrowError(0.0,1.0,sysVolume);
    this.mSysVolume = sysVolume;
    }


  public void setLorranor(boolean isEnabled)
    {
    this.mIsLorranor = isEnabled;
    }

  public void setDynamicThreshold(boolean isDynThresOn)
    {
    this.mIsDynThresOn = isDynThresOn;
    }

  @UsedByNative
  public void setLorranorFrequency(int lorranorFreq)
    {
    this.mLorranorFreq = lorranorFreq;
    }

  public void setCompressionFreq(boolean compFreq)
    {
    this.mIsComprFreqOn = compFreq;
    }

  @UsedByNative
  public boolean isLorranor()
    {
    return mIsLorranor;
    }

  @UsedByNative
  public boolean isDynamicThreshold()
    {
    return mIsDynThresOn;
    }

  /**
   * Reports the flag stored by setCompressionFreq.
   */
  @UsedByNative
  public boolean isCompressionFrequency()
    {
    return mIsComprFreqOn;
    }

  @UsedByNative
  public int getLorranorFreq()
    {
    return mLorranorFreq;
    }

  }
