/*
 * Lookup from AudioDeviceInfo type constants to the route codes 1 to 7 that DeviceCallback uses as
 * map keys; unlisted types read back as 0 and are skipped there.
 */
package audioroute;

import android.media.AudioDeviceInfo;
import android.util.SparseIntArray;

public final class DeviceTypeMap extends SparseIntArray {


    public DeviceTypeMap() {
        put(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, 1);
        put(AudioDeviceInfo.TYPE_USB_HEADSET, 2);
        put(AudioDeviceInfo.TYPE_WIRED_HEADPHONES, 3);
        put(AudioDeviceInfo.TYPE_WIRED_HEADSET, 4);
        put(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, 5);
        put(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, 6);

        put(AudioDeviceInfo.TYPE_BUILTIN_MIC, 1);
        put(AudioDeviceInfo.TYPE_USB_DEVICE, 7);
    }
}//end DeviceTypeMap
