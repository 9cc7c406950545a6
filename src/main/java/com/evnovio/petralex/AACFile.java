/*
 * Wraps a native AAC recorder whose handle is the long returned by nativeCreate, and passes that
 * handle to a native method on every call. Instances come only from newInstance, which counts live
 * objects in the static refCount and refuses to make a third. create must succeed before any
 * recording call, because checkObjIsValid throws while the handle is zero. close frees the handle
 * and gives back the instance's count slot. getCurrentTick has native code fill one Tick object,
 * which this instance reuses on every call.
 */
package com.evnovio.petralex;

public class AACFile implements INdkRecorder, IAACFile
  {
  /**
   * Native handle: zero before a successful create and after close, and isClosed and
   * checkObjIsValid rely on that.
   */
  private long mPtrToNativeFile;
  /**
   * Path given to create, which saveRecord compares with the path the native save reports.
   */
  private String mTempRecordPath;
  /**
   * Shared by all instances: incremented in the constructor and decremented at most once per
   * instance by close.
   */
  private static int refCount;
  /**
   * Keeps repeated close calls from decrementing refCount more than once for the same instance.
   */
  private boolean mCounted = true;

  /**
   * The same Tick is returned on every call, so a caller's earlier reference sees its values
   * overwritten by the next getCurrentTick.
   */
  private final Tick mLastTick = new Tick();

  static
    {
    // Runs once, when the class initializes, and binds the native methods declared below.
    System.loadLibrary("AAC");
    }

   private native boolean       nativeUpdateTick(Tick tickToBeUpdated, long ptr);
   private native boolean       nativePauseRecord(long ptr);
   private native boolean       nativeStopRecord(long ptr);
   private native boolean       nativeResumeRecord(long ptr);
   private native String        nativeSaveRecord(long ptr);
   private native boolean        nativeRecordToCircularBuffer(long ptr);
   private native boolean        nativeRouteRecordToFile(long ptr);

  private native long       nativeCreate(int sampleRate, int channelCount, int bitRate, String path);
  private native boolean        nativeClose(long ptr);
  private native double       nativeAddMark(long ptr);
  private native int       nativeWrite(short[] samples, long ptr);
  private native float[]       nativeAllAmplitudes(long ptr);
  private native float[]             nativeLastAmplitudes(int lastIntervalMs, long ptr);

  private AACFile(){
    refCount++;
    }

  /**
   * With two instances created and none closed, refCount is 2 and this throws. After one of them
   * is closed, refCount drops to 1 and another instance can be made.
   */
  public static AACFile newInstance()
  {
    if(refCount >= 2){
      throw new IllegalStateException("Cannot create more then 2 instances of AACFile" );
      }
      synchronized(AACFile.class){
        return new AACFile();
        }
    }


  @Override
  public boolean create(int sampleRate, int channelCount, int bitRate, String path)
    {
    // A handle can be created only once per instance. If nativeCreate returned 0, the handle is
    // still zero and create may be called again.
    if(mPtrToNativeFile != 0){
      throw new IllegalStateException("Native AACFile already created!");
      }
    mPtrToNativeFile = nativeCreate(sampleRate, channelCount, bitRate, path);
    mTempRecordPath = path;
    // A zero handle means native creation failed, but the path is still stored.
    return mPtrToNativeFile != 0;
    }

  @Override
  public boolean close()
    {
    // Resetting the handle makes later close calls skip nativeClose. The method returns true
    // whatever nativeClose reports.
    if(mPtrToNativeFile != 0){
    nativeClose(mPtrToNativeFile);
    mPtrToNativeFile = 0;
    }
    if(mCounted){
    mCounted = false;
    refCount--;
    }
    return true;
    }

  @Override
  public boolean isClosed()
    {
    return mPtrToNativeFile == 0;
    }

  @Override
  public int write(short[] samples)
    {
    checkObjIsValid();
    return nativeWrite(samples, mPtrToNativeFile);
    }

  /**
   * Throws IllegalStateException before a successful create or after close.
   */
  public void checkObjIsValid()
    {
    if(mPtrToNativeFile == 0){
      throw new IllegalStateException("Native AACFile is null");
      }
    }



  @Override
  public Tick getCurrentTick()
    {
        checkObjIsValid();
        // The native boolean result is ignored; the caller gets mLastTick whether or not the
        // update succeeded.
        nativeUpdateTick(mLastTick,mPtrToNativeFile);
        return mLastTick;
    }

  @Override
  public boolean pauseRecorder()
    {
    checkObjIsValid();
    return nativePauseRecord(mPtrToNativeFile);
    }

  @Override
  public boolean stopRecorder()
    {
    checkObjIsValid();
    return  nativeStopRecord(mPtrToNativeFile);
    }

  @Override
  public boolean resumeRecorder()
    {
    checkObjIsValid();
    return nativeResumeRecord(mPtrToNativeFile);
    }

  @Override
  public String saveRecord()
    {
    checkObjIsValid();
    String newPath = nativeSaveRecord(mPtrToNativeFile);
    // Because && short-circuits, the stop runs only when the saved path equals the create path.
    // For example, with create("/a.aac"): a save that returns "/a.aac" and a stop that returns
    // true yields "/a.aac", while any other saved path or a failed stop yields "".
    boolean stopRecorder = newPath.equals(mTempRecordPath) && (nativeStopRecord(mPtrToNativeFile));
    if(stopRecorder){
      return newPath;
    }else{
      return "";
    }
    }

  @Override
  public boolean startRecordToBuffer()
    {
    checkObjIsValid();
    return nativeRecordToCircularBuffer(mPtrToNativeFile);
    }

  @Override
  public boolean routeRecordToFile()
    {
    checkObjIsValid();
    return nativeRouteRecordToFile(mPtrToNativeFile);
    }

  @Override
  public void setPath(String path)
    {

    }

  public String getPath()
    {
    return mTempRecordPath;
    }

  @Override
  public double addMark()
    {
    checkObjIsValid();
    return nativeAddMark(mPtrToNativeFile);
    }

  @Override
  public float[] getAllAmplitudes()
    {
    checkObjIsValid();
    float[] all = nativeAllAmplitudes(mPtrToNativeFile);

    // A null from native becomes an empty array, so callers never need a null check.
    return all == null ? new float[0] : all;
    }

  @Override
  public float[] getLastAmplitudes(int lastIntervalMs)
    {
    checkObjIsValid();
    // Same null-to-empty rule as getAllAmplitudes, here for the amplitudes of the last
    // lastIntervalMs milliseconds.
    float[] lastAmplitudes = nativeLastAmplitudes(lastIntervalMs,mPtrToNativeFile);
    return lastAmplitudes == null ? new float[0] : lastAmplitudes;
    }
  }
