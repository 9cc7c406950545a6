package audioroute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {
    @Test
    public void routeFollowsPluggedAndRemovedDevices() {
        AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        DeviceState state = new DeviceState();
        AudioDeviceInfo headphones = output(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        AudioDeviceInfo bluetooth = output(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);

        shadowOf(audioManager).addOutputDevice(headphones, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, state.getCurrentRoute());

        shadowOf(audioManager).addOutputDevice(bluetooth, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, state.getCurrentRoute());

        shadowOf(audioManager).removeOutputDevice(bluetooth, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, state.getCurrentRoute());
    }

    /** An output device; the builder leaves the port's role unset, so it is made a sink (2). */
    private static AudioDeviceInfo output(int type) {
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        ReflectionHelpers.setField(ReflectionHelpers.getField(device, "mPort"), "mRole", 2);
        return device;
    }
}
