/*
 * Broadcast receiver for DeviceState on versions where it does not use AudioDeviceCallback, with
 * kind choosing the handled action: 0 for Bluetooth A2DP connection changes, anything else for
 * wired headset plugs. Each event updates owner1.profileFlags, where bit 1 is headphones, bit 2 a
 * headset and bit 4 A2DP, and passes the resulting route value 0, 1, 2 or 4 to routeLiveData.k.
 */
package audioroute;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

public final class ConnectionStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final DeviceState owner1;

    public ConnectionStateReceiver(DeviceState deviceState1, int i) {
        this.kind = i;

        this.owner1 = deviceState1;

    }//end constructor


    @Override
    public void onReceive(Context ctx,final Intent intent) {

        switch(kind) {
            case 0:
                String action = intent.getAction();

                // Every path through this case returns, so control never falls into the default
                // case.
                if(!TextUtils.isEmpty(action)  && action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                    DeviceState deviceState = this.owner1;
                    int connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);

                    switch(connectionState) {
                        case BluetoothProfile.STATE_CONNECTED:
                            deviceState.profileFlags |= 4;
                            deviceState.routeLiveData.setValue(4);
                            return;
                        case 0:
                            deviceState.profileFlags &= ~4;
                            MutableLiveData<Integer> routeData = deviceState.routeLiveData;
                            // The route changes only when A2DP was current, and the wired bits
                            // still set choose the new one: flags 6 with a headset plugged leave 2
                            // after the clear. Flags 3, with both wired bits set, match no branch
                            // and pass nothing.
                            if(routeData.getValue().intValue() != 4) {
                                return;
                            }

                            if(deviceState.profileFlags == 0) {
                                routeData.setValue(0);
                            }
                            if(deviceState.profileFlags == 1) {
                                routeData.setValue(1);
                            }

                            if(deviceState.profileFlags == 2) {
                                routeData.setValue(2);
                            }

                            return;
                        default:
                            return;
                    }//end switch
                } else {
                    return;
                }//end else
            default:
                DeviceState deviceState2 = this.owner1;
                String action2 = intent.getAction();

                if(!TextUtils.isEmpty(action2) && action2.equals(Intent.ACTION_HEADSET_PLUG)) {
                    // state 0 means unplugged and 1 plugged; microphone 1 marks a headset, and any
                    // other value, including the -1 used when the extra is missing, is treated as
                    // headphones.
                    int state = intent.getIntExtra("state", -1);
                    int microID = intent.getIntExtra("microphone", -1);
                    switch (state) {
                        case 0:
                            // Both wired bits are cleared together; if a wired route was current,
                            // it falls back to 4 when A2DP is still flagged, since only bit 4 can
                            // remain, and to 0 otherwise.
                            deviceState2.profileFlags = deviceState2.profileFlags & ~2 & ~1;
                            MutableLiveData<Integer> currentState = deviceState2.routeLiveData;

                            if (currentState.getValue() == 1 ||  currentState.getValue() == 2) {
                                currentState.setValue(deviceState2.profileFlags != 0 ? 4 : 0);
                            }

                            return;
                        case 1:
                            // Plugging ORs in the new bit without clearing the other wired bit,
                            // and the route follows the device just plugged.
                            int i = deviceState2.profileFlags;
                            if (microID == 1) {
                                deviceState2.profileFlags = 2 | i;
                                deviceState2.routeLiveData.setValue(2);
                            } else {
                                deviceState2.profileFlags = 1 | i;
                                deviceState2.routeLiveData.setValue(1);
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }//end else
        }//end switch
    }//end onReceive

}//end ConnectionStateReceiver
