/*
 * Keeps DeviceState's device maps in step with AudioManager device events. Added devices are filed
 * under their DeviceTypeMap route code and removed ones drop whatever is stored under that code.
 * Both paths then recompute the highest output and input codes and pass mapDeviceType of the
 * output code to routeLiveData.k.
 */
package audioroute;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.util.ArrayMap;

public final class DeviceCallback extends AudioDeviceCallback {
    public final DeviceState owner;

    public DeviceCallback(DeviceState deviceState) {
        this.owner = deviceState;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] infos) {
        DeviceState deviceState = this.owner;
        int maxOutZ = deviceState.maxOutputType;
        int maxInZ = deviceState.maxInputType;

        for (AudioDeviceInfo deviceInfo : infos) {
            Integer routeType;
            // A device reporting type 1 has its id recorded as activeDeviceId, whether or not
            // typeMap knows that type.
            if (deviceInfo.getType() == 1) {
                deviceState.activeDeviceId = deviceInfo.getId();
            }
            routeType = deviceState.typeMap.get(deviceInfo.getType());

            // Route code 0 means the type is absent from typeMap, so the device is skipped.
            if (routeType != 0) {

                if (deviceInfo.isSink()) {
                    // A later sink with the same code replaces the earlier one in outputDevices.
                    deviceState.outputDevices.put(routeType, deviceInfo);
                    if (routeType > maxOutZ) {
                        maxOutZ = routeType;
                    }
                }
                if (deviceInfo.isSource()) {
                    ArrayMap<Integer, AudioDeviceInfo> inputDevices = deviceState.inputDevices;
                    AudioDeviceInfo existing = inputDevices.get(routeType);

                    // keep the input with the lowest id per route type
                    if (existing == null || existing.getId() > deviceInfo.getId()) {
                        inputDevices.put(routeType, deviceInfo);
                        // The input maximum grows only when the device was actually stored.
                        if(routeType > maxInZ) {
                            maxInZ = routeType;
                        }//end if
                    }//end if

                }//end if
            }//end if
        }//end for loop
        deviceState.maxOutputType = maxOutZ;
        deviceState.maxInputType = maxInZ;
        // For example, adding a speaker (code 1) and an A2DP headset (code 5) leaves maxOutZ at 5,
        // which maps to route 8.
        deviceState.routeLiveData.setValue(DeviceState.mapDeviceType(deviceState, maxOutZ));
    }//end onAudioDevicesAdded


    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] deviceInfoArr) {

        for (AudioDeviceInfo deviceInfo : deviceInfoArr) {

            int key = this.owner.typeMap.get(deviceInfo.getType());

            if (key != 0) {
                if (deviceInfo.isSink()) {
                    // Removal goes by code, not by id, so any device stored under that code is
                    // dropped.
                    this.owner.outputDevices.remove(key);
                }
                if (deviceInfo.isSource()) {
                    this.owner.inputDevices.remove(key);
                }
            }
        }//end for

        // highest remaining route type, -1 when none is left
        int i = 7;
        ArrayMap outputDevices = this.owner.outputDevices;

        while(true) {
            if (i < 0) {
                break;
            }
            // Code 0 is never stored, so the loop stops on a real key or runs out; with outputs
            // under codes 1 and 3 it stops at 3.
            if (outputDevices.containsKey(i)) {
                break;
            }
            i--;
        }
        this.owner.maxOutputType = i;


        int j = 7;
        while (true) {
            if (j < 0) {
                break;
            }
            if (this.owner.inputDevices.containsKey(j)) {
                break;
            }
            j--;
        }
        this.owner.maxInputType = j;
        DeviceState deviceState = this.owner;
        deviceState.routeLiveData.setValue(DeviceState.mapDeviceType(deviceState, deviceState.maxOutputType));

    }//end onAudioDevicesRemoved
}//end DeviceCallback
