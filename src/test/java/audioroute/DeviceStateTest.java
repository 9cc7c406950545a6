/*
 * Feeds fake wired and Bluetooth devices into Robolectric's AudioManager shadow and checks what
 * the app's routing code derives from them. That is DeviceState's current route in one test and
 * the device name a new Profile takes in the other. The helpers build AudioDeviceInfo objects and
 * set their port role and channel fields by reflection.
 */
package audioroute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Looper;

import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;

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
        // Made before any device is added, so the routes asserted come from devices that are
        // plugged in while it exists.
        DeviceState state = new DeviceState();
        AudioDeviceInfo microphone = device(AudioDeviceInfo.TYPE_WIRED_HEADSET, 1);
        AudioDeviceInfo headphones = output(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        AudioDeviceInfo bluetooth = output(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);

        shadowOf(audioManager).addInputDevice(microphone, true);
        shadowOf(audioManager).addOutputDevice(headphones, true);
        // Idling the main looper lets the device-change callbacks run before the route is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, state.getCurrentRoute());

        shadowOf(audioManager).addOutputDevice(bluetooth, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, state.getCurrentRoute());

        shadowOf(audioManager).removeOutputDevice(bluetooth, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the Bluetooth output brings the route back to the value it had with only the
        // wired devices.
        assertEquals(1, state.getCurrentRoute());
        assertEquals(4, state.maxInputType);
    }

    @Test
    public void aNewProfileIsMadeForTheDevicePlugged() {
        AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        ProfileParams params = new ProfileParams();
        params.testedEars = Profile.TestedEars.BOTH;
        shadowOf(audioManager).addInputDevice(device(AudioDeviceInfo.TYPE_WIRED_HEADSET, 1), true);
        shadowOf(audioManager).addOutputDevice(output(AudioDeviceInfo.TYPE_WIRED_HEADSET), true);
        shadowOf(Looper.getMainLooper()).idle();
        // With a wired headset as the output, a new profile is named NAME_HEADSET. Once a
        // Bluetooth output is added, the next one is named NAME_BLUETOOTH.
        assertEquals(Profile.NAME_HEADSET, Profile.createNewProfile(params).getDeviceName());

        shadowOf(audioManager).addOutputDevice(output(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Profile.NAME_BLUETOOTH, Profile.createNewProfile(params).getDeviceName());
    }

    private static AudioDeviceInfo output(int type) {
        return device(type, 2);
    }

    /** The builder leaves the port's role and channels unset: role 1 makes a source, 2 a sink; one mono channel. */
    private static AudioDeviceInfo device(int type, int role) {
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        // Role and masks live on the device's port object, so these writes depend on the fields
        // mPort, mRole, mChannelMasks and mChannelIndexMasks.
        Object port = ReflectionHelpers.getField(device, "mPort");
        ReflectionHelpers.setField(port, "mRole", role);
        ReflectionHelpers.setField(port, "mChannelMasks", new int[]{AudioFormat.CHANNEL_IN_MONO});
        ReflectionHelpers.setField(port, "mChannelIndexMasks", new int[0]);
        return device;
    }
}
