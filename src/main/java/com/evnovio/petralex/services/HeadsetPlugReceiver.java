/*
 * Turns the system wired-headset plug broadcast and the Bluetooth ACL connect and disconnect
 * broadcasts into the app's own HEADSET_ and BLUETOOTH_ PLUGGED or UNPLUGGED broadcasts. It also
 * updates AudioSystem's connection flags and last-device code: 1 after a wired plug, 2 after a
 * Bluetooth connect or when A2DP stays on, and 0 when neither remains.
 */
package com.evnovio.petralex.services;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.lib.sa.AudioSystem;

/**
 * Headset plug receiver.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    private static final String TAG = "!Headset!";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // TextUtils.isEmpty also covers a null action, so intents without an action are ignored
        // before the logging line dereferences it.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        Log.e(TAG, "RECEIVED! " + intent.getAction().trim());

        if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
            // Every wired plug event stops PetralexService before its state is read, so even an
            // unknown state ends processing.
            context.stopService(new Intent(context, PetralexService.class));
            // Per ACTION_HEADSET_PLUG, state is 0 when unplugged and 1 when plugged; a missing
            // extra gives -1 and falls into the default branch.
            int mActivity = intent.getIntExtra("state", -1);
            int mMicState = intent.getIntExtra("microphone", -1);
            switch (mActivity) {
                case 0:
                    Log.d(TAG, "Headset is unplugged, mic is 0");
                    context.sendBroadcast(new Intent("HEADSET_UNPLUGGED"));
                    AudioSystem.setWiredDeviceConnected(false);
                    // After a wired unplug, the last device falls back to Bluetooth (2) if A2DP
                    // output is still on, otherwise to 0.
                    if (AudioSystem.isBluetoothA2dpOn()) {
                        AudioSystem.setLastDevice(2);
                    } else {
                        AudioSystem.setLastDevice(0);
                    }
                    break;
                case 1:
                    Log.d(TAG, "Headset is plugged, mic is " + mMicState);
                    ExtApplication.setHasMic(mMicState);
                    context.sendBroadcast(new Intent("HEADSET_PLUGGED"));
                    AudioSystem.setWiredDeviceConnected(true);
                    AudioSystem.setLastDevice(1);
                    break;
                default:
                    Log.d(TAG, "I have no idea what the headset state is");
            }

            // Bluetooth
        } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
            // A Bluetooth connection is always recorded as having a mic (1); the device itself is
            // not checked.
            ExtApplication.setHasMic(1);
            context.sendBroadcast(new Intent("BLUETOOTH_PLUGGED"));
            AudioSystem.setBluetoothDeviceConnected(true);
            AudioSystem.setLastDevice(2);

        } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            context.sendBroadcast(new Intent("BLUETOOTH_UNPLUGGED"));
            AudioSystem.setBluetoothDeviceConnected(false);
            // This mirrors the wired-unplug case: the last device falls back to wired (1) if a
            // wired headset is still on, otherwise to 0.
            if (AudioSystem.isWiredHeadsetOn()) {
                AudioSystem.setLastDevice(1);
            } else {
                AudioSystem.setLastDevice(0);
            }
        }
    }
}
