/*
 * Process-wide audio route tracker, created once as sharedInstance, that publishes the current
 * route through routeLiveData. On API 27 and later it registers a DeviceCallback that fills
 * inputDevices and outputDevices keyed by DeviceTypeMap codes and tracks the highest codes. On
 * older versions it seeds the route from the A2DP state and registers two ConnectionStateReceivers
 * that keep profileFlags instead. getPreferredDeviceId picks an output device from the maps and
 * switches Bluetooth SCO on or off as a side effect.
 */
package audioroute;

import android.bluetooth.BluetoothA2dp;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evnovio.belraro.gui.extended.ExtApplication;

import settings.AppSettings;

public final class DeviceState {

    public static final Boolean TRUE = true;

    public static final DeviceState sharedInstance = new DeviceState();
    public static final DeviceState current = sharedInstance;
    public final AppSettings config = AppSettings.INSTANCE;
    public int activeDeviceId = 0;
    public final AudioManager audioManager;
    public final ArrayMap<Integer, AudioDeviceInfo> inputDevices = new ArrayMap<>(8);
    public final ArrayMap<Integer, AudioDeviceInfo> outputDevices = new ArrayMap<>(8);
    // bit 1: wired headphones, bit 2: wired headset, bit 4: Bluetooth A2DP
    public int profileFlags = 0;
    public final MutableLiveData<Integer> routeLiveData;
    /**
     * maxInputType and maxOutputType hold the highest DeviceTypeMap code among stored inputs and
     * outputs: 0 at start, and -1 once a removal leaves none.
     */
    public int maxInputType;

    public int maxOutputType;
    /**
     * Assigned only on API 27 and later, the only case in which DeviceCallback is registered to
     * read it.
     */
    public DeviceTypeMap typeMap;


    public DeviceState() {
        this.routeLiveData = new MutableLiveData<>();
        this.routeLiveData.setValue(0);
        this.maxOutputType = 0;
        this.maxInputType = 0;

        audioManager = (AudioManager) ExtApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.typeMap = new DeviceTypeMap();
            TRUE.booleanValue();
            audioManager.registerAudioDeviceCallback(new DeviceCallback(this), null);

        } else {
            TRUE.booleanValue();
            // Older versions start on route 4 when A2DP is already on, so a later disconnect finds
            // bit 4 set.
            if(this.audioManager != null && audioManager.isBluetoothA2dpOn()) {

                this.profileFlags |= 4;
                this.routeLiveData.setValue(4);

            }//end if

            ConnectionStateReceiver a2dpReceiver = new ConnectionStateReceiver(this, 0);
            ExtApplication.getAppContext().registerReceiver(a2dpReceiver, new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED));


            ConnectionStateReceiver headsetPlugReceiver = new ConnectionStateReceiver(this, 1);
            ExtApplication.getAppContext().registerReceiver(headsetPlugReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }//end else
    }//end constructor

    /**
     * Turns a route code into a route value: 3 (wired headphones) gives 1; 2, 4 and 7 give 2; the
     * Bluetooth codes 5 and 6 give 8; anything else, including the speaker's 1 and -1, gives 0.
     */
    public static int mapDeviceType(final DeviceState deviceState, final int type) {
        // Throws NullPointerException when deviceState is null.
        deviceState.getClass();
        int result = 0;

        switch(type) {
            case 2:
            case 4:
            case 7:
                result = 2;
                break;
            case 3:
                result = 1;
                break;

            case 5:
            case 6:
                result = 8;
                break;
        }

        return result;
    }//end mapDeviceType

    public int getCurrentRoute() {
        return this.routeLiveData.getValue();
    }

    /** The route that a new profile is made for: 1 and 2 wired, 4 and 8 Bluetooth. */
    public int getOutputType() {
        return getCurrentRoute();
    }

    public int getPreferredDeviceId() {
        int result = 0;
        int i = maxOutputType;
        if (i <= 0) {
            return result;
        } else {
            int bluetoothScoValue = i;
            // When config.initialized is set and SCO is the top output, SCO is switched on and
            // mode 2 set before the SCO device's id is returned. Otherwise SCO is switched off,
            // mode 0 is set, and an A2DP device under code 5 is preferred if one is present.
            if(this.config.initialized) {

                if(i == 6) {
                    AudioManager audioManagerVal = this.audioManager;
                    audioManagerVal.setBluetoothScoOn(true);
                    audioManagerVal.setMode(2);
                    audioManagerVal.startBluetoothSco();
                    bluetoothScoValue = 6;
                }//end first if

            } else {
                if(i == 6) {
                    this.audioManager.setBluetoothScoOn(false);
                    this.audioManager.setMode(0);

                    this.audioManager.stopBluetoothSco();


                    AudioDeviceInfo audioDeviceInfo = this.outputDevices.get(5);
                    if(audioDeviceInfo != null) {
                        return  audioDeviceInfo.getId();
                    }
                    bluetoothScoValue = maxOutputType;
                }
            }
            // For any other code, the device stored under maxOutputType is used, so outputs under
            // codes 1 and 3 give the id of the code 3 device.
            return this.outputDevices.get(bluetoothScoValue).getId();
        }//end else
    }//end getPreferredDeviceId

    /** The most channels that the current input device offers, 1 when it says none. */
    public int getChannelCount() {
        AudioDeviceInfo input = inputDevices.get(maxInputType);
        int channels = 1;
        if (input != null) {
            for (int count : input.getChannelCounts()) {
                channels = Math.max(channels, count);
            }
        }
        return channels;
    }

    public void observe(LifecycleOwner owner,  Observer<? super Integer> observer) {
        LiveData<Integer> liveData = this.routeLiveData;


        // Without an owner, the observer goes to liveData.f alone; otherwise observe ties it to
        // the owner's lifecycle.
        if (owner == null) {
            liveData.observeForever(observer);
            return;
        }
        liveData.observe(owner, observer);
    }

}//end DeviceState
