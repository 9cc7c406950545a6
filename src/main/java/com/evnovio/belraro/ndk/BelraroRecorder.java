/*
 * Runs a recorder as a state machine over an INdkRecorder. Each public Recorder call goes to the
 * current IState; each state object reads and changes the enclosing recorder's shared fields
 * (current record, listener, marker flag, saving flag). setNewState switches states: it starts or
 * stops the background service and posts the new state to LiveData. While recording, a Timer task
 * samples the native recorder and checks the length limit. A save runs in this order: pause, copy
 * amplitudes, native save, then an asynchronous repository save that returns the recorder to IDLE.
 */
package com.evnovio.belraro.ndk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import recorder.Recorder;
import recorder.RecorderState;
import recorder.RecordListener;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.service.BelraroService;
import com.evnovio.petralex.Tick;

import compat.ServiceStarter;

import listeners.RecordListenerHolder;

import records.RecordsRepository;
import records.SaveCallback;

import app.recorder.RecorderViewModel2;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * What each public call does depends on mStateCurrent; calls the current state does not support
 * fall through to ABaseState and return false, zero, an empty array or nothing.
 */
final class BelraroRecorder implements Recorder {

    private static final String TAG = "BelraroRecorder";

    /**
     * Static, so all instances share it; it counts timer runs so that only every fourth run, 100
     * ms at the 25 ms period, reads a native tick.
     */
    private static int counter;

    /**
     * setNewState fills this with postValue, so it can be called from the Timer thread or a save
     * callback as well as the main thread.
     */
    private MutableLiveData mStateLive = new MutableLiveData();
    /**
     * Set by addMarker and cleared by the next sampling run, which reports the marker as amplitude
     * -1.
     */
    private boolean mIsMarked = false;
    /**
     * Volatile because the Timer thread reads it; it stops saveRecordInternal from running twice
     * until a save callback clears it.
     */
    private volatile boolean mIsSaving = false;
    private Timer mProgressTimer = new Timer();
    /**
     * A cancelled TimerTask cannot be scheduled again, so startProgressUpdater replaces this with
     * a new task each time.
     */
    private TimerTask mUpdateTask = new UiUpdaterTask();
    private IState mStateCurrent;
    private INdkRecorder mRecorder;
    private RecordsRepository mRecordsRepository;

    /**
     * Replaced on every buffer start; the timer task writes its length and saving fills its
     * amplitudes and title.
     */
    private MicRecord mCurrentRecord;
    /**
     * Holds one state object per RecorderState; setNewState looks states up here.
     */
    private HashMap<RecorderState, IState> mHashStates;
    private RecordListener mListener;


    public BelraroRecorder(INdkRecorder recorder, RecordsRepository repository) {
        mRecorder = recorder;
        mRecordsRepository = repository;

        mHashStates = new HashMap<>();

        //create states
        IState temp = new StateIdle();
        mHashStates.put(temp.getState(), temp);

        temp = new StateRecordingToBuffer();
        mHashStates.put(temp.getState(), temp);

        temp = new StateRecordingToFile();
        mHashStates.put(temp.getState(), temp);

        temp = new StatePaused();
        mHashStates.put(temp.getState(), temp);

        // Sets IDLE directly rather than through setNewState, so construction sends no broadcast
        // and posts no LiveData value.
        mStateCurrent = mHashStates.get(RecorderState.IDLE);
    }

    /**
     * The view model is notified before saving and again on failure or success; both callbacks
     * clear mIsSaving and return to IDLE, so a failed save still allows a new recording.
     */
    private void handleSaveRecordAsync(MicRecord record) {
        if(mListener != null){
            ((RecorderViewModel2)(((RecordListenerHolder) mListener).viewModel)).messageLive.i(2);
        }
        mRecordsRepository.saveRecordAsync(record, new SaveCallback() {
            @Override
            public void onFail() {
                mIsSaving = false;
                setNewState(RecorderState.IDLE);
                if(mListener != null){
                    ((RecorderViewModel2)((RecordListenerHolder) mListener).viewModel).messageLive.i(5);
                }
            }

            @Override
            public void onSuccess() {
                mIsSaving = false;
                setNewState(RecorderState.IDLE);
                if(mListener != null){
                    ((RecorderViewModel2)(((RecordListenerHolder) mListener).viewModel)).messageLive.i(4);
                }
            }
        });
    }

    /**
     * IDLE and PAUSED broadcast a stop command within this package; the two recording states start
     * BelraroService, through ServiceStarter on API 26 and later.
     */
    private void setNewState(RecorderState statename) {
        mStateCurrent = mHashStates.get(statename);
        if (statename == RecorderState.IDLE || statename == RecorderState.PAUSED) {
            Intent stopService = new Intent("Action.Stop.Belraro.Service");
            stopService.putExtra("Commands", 4);
            stopService.setPackage(ExtApplication.getAppContext().getPackageName());
            ExtApplication.getAppContext().sendBroadcast(stopService);
        }else if (statename == RecorderState.RECORDING_TO_FILE || statename == RecorderState.RECORDING_TO_BUFFER){
            Context context = ExtApplication.getAppContext();
            Intent intent = new Intent(context, BelraroService.class);
            intent.putExtra("Commands", 2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceStarter.start(context, intent);
            } else {
                context.startService(intent);
            }
        }
        mStateLive.postValue(statename);
    }

    /**
     * Only the task is cancelled; mProgressTimer stays alive so later recordings can schedule new
     * tasks on it.
     */
    private void stopProgressUpdater() {
        //stop updating ui
        mUpdateTask.cancel();
        if(mListener != null){
            ((RecorderViewModel2)((RecordListenerHolder) mListener).viewModel).messageLive.i(6);
        }
    }

    @Override
    public RecorderState getState() {
        return mStateCurrent.getState();
    }

    public void saveRecord() {
        mStateCurrent.saveRecord();
    }

    @Override
    public void setListener(RecordListener listener) {
        mStateCurrent.setListener(listener);
    }

    @Override
    public void saveRecord(String title) {
        mStateCurrent.saveRecord(title);
    }

    /**
     * Converts every amplitude the native recorder holds into bytes for the saved record.
     */
    private void saveAmplitudes() {
        float[] floatAmplitudes = mRecorder.getAllAmplitudes();
        byte[] amplitudes = new byte[floatAmplitudes.length];
        for (int i = 0; i < floatAmplitudes.length; i++) {
            amplitudes[i] = scaleAmplitude(floatAmplitudes[i]);
        }
        mCurrentRecord.setAmplitudes(amplitudes);
    }

    /**
     * The order matters: stopping the updater first keeps the timer from calling
     * checkBoundsOrFinish during the save, and pausing before reading amplitudes fixes the data
     * being stored.
     */
    private void saveRecordInternal() {
        if (mIsSaving) {
            return;
        }
        mIsSaving = true;
        stopProgressUpdater();
        mRecorder.pauseRecorder();
        saveAmplitudes();
        mRecorder.saveRecord();
        handleSaveRecordAsync(mCurrentRecord);
    }

    private byte[] scaleAllAmplitudes(float[] amplitudes) {
        int length = amplitudes.length;
        byte[] scaledData = new byte[length];
        for (int i = 0; i < length; i++) {
            scaledData[i] = scaleAmplitude(amplitudes[i]);
        }
        return scaledData;
    }

    /**
     * Examples: 0.5 gives (byte) 63.5 = 63; 0.004 gives 0, which is raised to 1, so a non-negative
     * input in 0 to 1 never scales to 0; any negative input gives -1.
     */
    private byte scaleAmplitude(float amplitude) {
        // scaling pre vizualizaciu - potrebujeme byte
        byte scaledAmplitude;
        if (amplitude < 0) {
            scaledAmplitude = -1;
        } else {
            scaledAmplitude = (byte) (amplitude * 127);
            if (scaledAmplitude == 0) {
                scaledAmplitude++;
            }
        }
        return scaledAmplitude;
    }

    /**
     * With resumed set, the old task is cancelled before a new one starts; the new task first runs
     * after 500 ms and then every 25 ms.
     */
    private void startProgressUpdater(boolean resumed) {
        if (resumed) {
            stopProgressUpdater();
        }
        mUpdateTask = new UiUpdaterTask();
        mProgressTimer.scheduleAtFixedRate(mUpdateTask, 500, 25);
    }

    /**
     * Starts a fresh MicRecord on the temp path from MediaManager's repository, not
     * mRecordsRepository; the result is the native start result.
     */
    private boolean startRecordToBufferInternal() {
        Log.d("recording","startRecordToBufferInternal:BelraroRecorder");
        mCurrentRecord = new MicRecord();
        String tempPath = MediaManager.INSTANCE.getRecordsRepository().getTempPath();
        Log.d("recording", "TEMP_PATH: " + tempPath);
        mCurrentRecord.setPath(tempPath);
        return mRecorder.startRecordToBuffer();
    }

    @Override
    public long addMarker() {
        return mStateCurrent.addMarker();
    }

    @Override
    public byte[] getHeadRegistry() {
        return mStateCurrent.getHeadRegistry();
    }

    @Override
    public long getProgress() {
        return mStateCurrent.getProgress();
    }

    @Override
    public boolean pauseRecorder() {
        return mStateCurrent.pauseRecorder();
    }

    @Override
    public boolean resumeRecorder() {
        return mStateCurrent.resumeRecorder();
    }

    @Override
    public boolean routeRecordToFile() {
        return mStateCurrent.routeRecordToFile();
    }

    @Override
    public boolean startRecordToBuffer() {
        Log.d("recording","startRecordToBuffer:BelraroRecorder");
        return mStateCurrent.startRecordToBuffer();
    }

    @Override
    public LiveData state() {
        return mStateCurrent.state();
    }

    @Override
    public boolean stopRecorder() {
        return mStateCurrent.stopRecorder();
    }

    /**
     * Default behaviour shared by all states; subclasses override only the operations their state
     * allows.
     */
    public abstract class ABaseState implements IState {
        @Override
        public LiveData state() {
            return mStateLive;
        }

        public boolean startRecordToBuffer() {
            return false;
        }

        public boolean resumeRecorder() {
            return false;
        }

        public byte[] getHeadRegistry() {
            return new byte[0];
        }

        @Override
        public boolean routeRecordToFile() {
            return false;
        }

        /**
         * Not overridden, so a marker can be added in any state, idle included.
         */
        @Override
        public long addMarker() {
            mIsMarked = true;
            return (long) mRecorder.addMark();
        }

        @Override
        public void saveRecord() {}

        @Override
        public void saveRecord(String title) {}

        @Override
        public boolean stopRecorder() {
            return false;
        }

        public boolean pauseRecorder() {
            return false;
        }

        /**
         * Override to check length or similar bounds
         */
        public void checkBoundsOrFinish() {
        }

        @Override
        public void setListener(RecordListener listener) {
            mListener = listener;
        }

        /**
         * Replaces the current state without setNewState's service and LiveData side effects.
         */
        @Override
        public void setState(IState state) {
            mStateCurrent = state;
        }

        @Override
        public long getProgress() {
            return 0;
        }
    }

    public class StateIdle extends ABaseState {

        @Override
        public RecorderState getState() {
            return RecorderState.IDLE;
        }

        /**
         * Starts buffering and then routes to file; if either step fails, the native recorder is
         * stopped and the state stays IDLE.
         */
        @Override
        public boolean routeRecordToFile() {
            if (startRecordToBufferInternal()) {
                if (mRecorder.routeRecordToFile()) {
                    startProgressUpdater(false);
                    setNewState(RecorderState.RECORDING_TO_FILE);
                    return true;
                }
            }
            mRecorder.stopRecorder();
            return false;
        }

        /**
         * Unlike the other operations, a failed start throws instead of returning false.
         */
        @Override
        public boolean startRecordToBuffer() {
            Log.d("recording","startRecordToBuffer:" + getClass().getSimpleName());
                if (startRecordToBufferInternal()) {
                    setNewState(RecorderState.RECORDING_TO_BUFFER);
                    startProgressUpdater(false);
                    return true;
                }
                throw new IllegalStateException("Cannot start record to buffer");
        }
    }

    public class StateRecordingToBuffer extends ABaseState {

        @Override
        public byte[] getHeadRegistry() {
            // Only the newest 200 amplitudes are scaled, for a live head display.
            float[] amplitudes = mRecorder.getLastAmplitudes(200);
            return scaleAllAmplitudes(amplitudes);
        }

        @Override
        public RecorderState getState() {
            return RecorderState.RECORDING_TO_BUFFER;
        }

        @Override
        public void saveRecord() {
            saveRecordInternal();
        }

        /**
         * The title is set on the current record before the shared save path runs.
         */
        @Override
        public void saveRecord(String title) {
            mCurrentRecord.setTitle(title);
            saveRecord();
        }

        /**
         * No new record is created here, so audio already in the buffer stays part of the record
         * when the output moves to file.
         */
        @Override
        public boolean routeRecordToFile() {
            if (mRecorder.routeRecordToFile()) {
                setNewState(RecorderState.RECORDING_TO_FILE);
                return true;
            }
            return false;
        }

        @Override
        public boolean stopRecorder() {
            mRecorder.stopRecorder();

            setNewState(RecorderState.IDLE);
            stopProgressUpdater();
            if(mListener != null){
                ((RecorderViewModel2)(((RecordListenerHolder) mListener).viewModel)).messageLive.i(6);
            }
            return true;
        }
    }

    public class StateRecordingToFile extends ABaseState {

        @Override
        public RecorderState getState() {
            return RecorderState.RECORDING_TO_FILE;
        }

        @Override
        public void saveRecord() {
            saveRecordInternal();
        }

        @Override
        public void saveRecord(String title) {
            mCurrentRecord.setTitle(title);
            saveRecord();
        }

        /**
         * Called on every timer run; once the length reaches 5400000 it saves, and mIsSaving
         * blocks a second save if the timer fires again before the cancel takes effect.
         */
        @Override
        public void checkBoundsOrFinish() {
            //Sets maximal length of recording
            if (mCurrentRecord.getLength() >= 5400000) {
                mStateCurrent.saveRecord();
            }
        }

        @Override
        public byte[] getHeadRegistry() {
            float[] amplitudes = mRecorder.getLastAmplitudes(200);

            return scaleAllAmplitudes(amplitudes);
        }

        /**
         * The current record is kept, so StatePaused can resume or save it.
         */
        @Override
        public boolean pauseRecorder() {
            mRecorder.pauseRecorder();
            setNewState(RecorderState.PAUSED);
            stopProgressUpdater();
            return true;
        }

        @Override
        public boolean stopRecorder() {
            mRecorder.stopRecorder();
            setNewState(RecorderState.IDLE);
            stopProgressUpdater();

            return true;
        }
    }

    public class StatePaused extends ABaseState {

        @Override
        public RecorderState getState() {
            return RecorderState.PAUSED;
        }

        @Override
        public byte[] getHeadRegistry() {
            float[] amplitudes = mRecorder.getLastAmplitudes(200);

            return scaleAllAmplitudes(amplitudes);
        }

        /**
         * Resuming always returns to RECORDING_TO_FILE; startProgressUpdater(true) cancels the old
         * task before scheduling a new one.
         */
        @Override
        public boolean resumeRecorder() {
            if (mRecorder.resumeRecorder()) {
                setNewState(RecorderState.RECORDING_TO_FILE);
                startProgressUpdater(true);
                return true;
            }
            return false;
        }

        @Override
        public void saveRecord() {
            saveRecordInternal();
        }

        @Override
        public void saveRecord(String title) {
            mCurrentRecord.setTitle(title);
            saveRecord();
        }

        /**
         * The updater is not touched here because pausing already stopped it.
         */
        @Override
        public boolean stopRecorder() {
            mRecorder.stopRecorder();
            setNewState(RecorderState.IDLE);
            return true;
        }
    }

    /**
     * Runs on the Timer thread; on the three runs out of four that read no tick it still checks
     * bounds and reports amplitude 0 with the last length.
     */
    public class UiUpdaterTask extends TimerTask {

        @Override
        public void run() {
            counter++;
            byte currentAmplitude = 0;
            if (counter == 4) {
                counter = 0;
                Tick tick = mRecorder.getCurrentTick();
                currentAmplitude = scaleAmplitude(tick.getStick());
                // -1 is kept for markers: a negative stick, scaled to -1, is reported as 1, and a
                // marked run reports -1 whatever the amplitude.
                if (mIsMarked) {
                    currentAmplitude = -1;
                } else if (currentAmplitude < 0) {
                    currentAmplitude = 1;
                }
                // The length comes from the tick's duration, so it updates only on sampling runs,
                // every 100 ms.
                mCurrentRecord.setLength((long) tick.getDuration());
                mIsMarked = false;
            }
            mStateCurrent.checkBoundsOrFinish();
            if (mListener != null) {
                mListener.onUiUpdate(currentAmplitude, mCurrentRecord.getLength());
            }
        }
    }

    /**
     * Adds to Recorder the state identity, direct state swapping, the per-tick bounds check and
     * the untitled save.
     */
    public interface IState extends Recorder{
        RecorderState getState();
        void setState(IState state);
        void checkBoundsOrFinish();
        void saveRecord();
    }


}
