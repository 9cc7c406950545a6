/*
 * Controls Android audio routing by calling the hidden android.media.AudioSystem class through
 * reflection, and keeps a record in default shared preferences of which headset was last seen. The
 * static methods combine AudioManager readings with the stored flags, and checkDeviceConnections
 * turns them into a last-device code. setup reads that code and the active profile's mic type,
 * then calls one of the routeAudio methods. Those methods mark AudioSystem device entries as
 * connected or disconnected and set the AudioManager mode and SCO state. Every reflective call
 * catches its own exceptions, logs them and returns 0, false or -1 instead of throwing.
 */
package com.evnovio.petralex.lib.sa;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.models.Profile;
import com.evnovio.petralex.services.PetralexService;

import java.lang.reflect.Method;

public class AudioSystem {

    private static final String TAG = "AudioSystemPetralex";
    /**
     * Connection-state values that testDevice compares against when turning a state into a label.
     */
    private static final int DEVICE_STATE_AVAILABLE = 1;
    private static final int DEVICE_STATE_UNAVAILABLE = 0;

	/**
	 * Codes stored under "last_conn_device"; setup and reset pick a route only when this code
	 * matches a device that is also reported on.
	 */
	public static final int DEVICE_NONE = 0;
	public static final int DEVICE_BLUETOOTH_HEADSET = 2;
	public static final int DEVICE_WIRED_HEADSET = 1;
	public static final boolean use_bluetooth = true;
	public static boolean headset_connected = false;

    /**
     * Filled lazily by audioManager() and never cleared.
     */
    private AudioManager mAudioManager;

    /**
     * Cached reflected class; onDestroy clears it so the next getAudioSystem call looks it up
     * again.
     */
    private Class<?> _audioSystem = null;

	/**
	 * The static synchronized accessors all lock on the class, so a read and a write of these keys
	 * from different threads do not interleave; apply() updates the in-memory value at once, so a
	 * following get sees it.
	 */
	public static synchronized void setLastDevice(int d) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ExtApplication.getAppContext());
		prefs.edit().putInt("last_conn_device", d).apply();
	}

	/**
	 * Returns DEVICE_NONE when nothing has been stored yet.
	 */
	public static synchronized int getLastDevice() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ExtApplication.getAppContext());
		return prefs.getInt("last_conn_device", DEVICE_NONE);
	}

	public static synchronized void setWiredDeviceConnected(boolean d) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ExtApplication.getAppContext());
		prefs.edit().putBoolean("wired_conn_device", d).apply();
	}

	public static synchronized boolean isWiredDeviceConnected() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ExtApplication.getAppContext());
		return prefs.getBoolean("wired_conn_device", false);
	}

	public static synchronized void setBluetoothDeviceConnected(boolean d) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ExtApplication.getAppContext());
		prefs.edit().putBoolean("bt_conn_device", d).apply();
	}

	public static synchronized boolean isBluetoothDeviceConnected() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ExtApplication.getAppContext());
		return prefs.getBoolean("bt_conn_device", false);
	}

	/**
	 * Result is the OR of the live AudioManager flag and the stored "bt_conn_device" flag. A
	 * stored true therefore keeps this true even after the system reports A2DP off, until
	 * setBluetoothDeviceConnected(false) is called directly.
	 */
	public static boolean isBluetoothA2dpOn() {
		final AudioManager am = (AudioManager) ExtApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		boolean a = am.isBluetoothA2dpOn();
		boolean b = isBluetoothDeviceConnected();
		Log.e("AudioSystem", "isBluetoothA2dpOn() " + a + "; isBluetoothDeviceConnected() " + b);
		return a || b;
	}

	/**
	 * Same OR rule as isBluetoothA2dpOn, using the system wired-headset flag and the stored
	 * "wired_conn_device" flag.
	 */
	public static boolean isWiredHeadsetOn() {
		AudioManager am = (AudioManager) ExtApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		boolean a = am.isWiredHeadsetOn();
		boolean b = isWiredDeviceConnected();
		Log.e("AudioSystem", "isWiredHeadsetOn() " + a + "; isWiredDeviceConnected() " + b);
		return a || b;
	}

	/**
	 * Writes both flags first, so the checks below read the values just stored. Bluetooth wins
	 * over wired: with both on, the last device becomes DEVICE_BLUETOOTH_HEADSET. Because each
	 * check ORs in the old stored flag, a previously stored true is written back as true.
	 */
	public static void checkDeviceConnections() {
		setBluetoothDeviceConnected(isBluetoothA2dpOn());
		setWiredDeviceConnected(isWiredHeadsetOn());
		if (isBluetoothA2dpOn()) {
			setLastDevice(DEVICE_BLUETOOTH_HEADSET);
			return;
		}
		if (isWiredHeadsetOn()) {
			setLastDevice(DEVICE_WIRED_HEADSET);
			return;
		}
		setLastDevice(DEVICE_NONE);
	}

    public AudioSystem() {
    }

    /**
     * Fetches the system service on first use and reuses it afterwards.
     */
    public AudioManager audioManager() {
	    if (mAudioManager == null) {
		    mAudioManager = (AudioManager) ExtApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
	    }
	    return mAudioManager;
    }

    /**
     * Returns null if the lookup fails, and tries again on the next call because the cache stays
     * null.
     */
    public Class<?> getAudioSystem() {
        try {
            if (_audioSystem == null) {
                _audioSystem = ReflectionUtil.getClass("android.media.AudioSystem");
            }
        } catch (Exception e) {
            Log.e(TAG, "getAudioSystem failed: " + e.toString());
        }
        return _audioSystem;
    }

    /**
     * Returns 0 both for a missing field and for a field whose value is 0, so callers cannot tell
     * the two apart.
     */
    public int getConstantValue(String fieldName) {

        try {
            Class<?> clazz = getAudioSystem();
            return (Integer) ReflectionUtil.getDeclaredField(clazz, fieldName, 0, int.class);
        } catch (Exception e) {
            Log.e(TAG, "getConstantValue failed: " + e.toString());
        }
        return 0;
    }

    /**
     * Invokes AudioSystem.getDeviceConnectionState(int, String). Any failure yields 0, the same
     * value as DEVICE_STATE_UNAVAILABLE.
     */
    public int getDeviceConnectionState(int constantDeviceNumber, String deviceAddress) {

        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "getDeviceConnectionState", new Class[]{Integer.TYPE, String.class});
            int state = (int) ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{constantDeviceNumber, deviceAddress});
            return state;

        } catch (Exception e) {
            Log.e(TAG, "getDeviceConnectionState failed: " + e.toString());
        }
        return 0;
    }

    /**
     * The wrappers from here to setStreamVolumeIndex share one pattern: look up the method by name
     * and parameter types, invoke it, cast the result, and return 0, false or nothing if anything
     * throws.
     */
    public int getForceUse(int usage) {
        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "getForceUse", new Class[]{Integer.TYPE});
            Integer config = (Integer) ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{usage});
            return config;
        } catch (Exception e) {
            Log.e(TAG, "getForceUse failed: " + e.toString());
        }
        return 0;
    }

    public boolean getMasterMute() {

        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "getMasterMute", new Class[]{});

            boolean state = (boolean) ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{});
            return state;

        } catch (Exception e) {
            Log.e(TAG, "getMasterMute failed: " + e.toString());
        }
        return false;
    }

    public int getStreamVolumeIndex(int streamType) {
        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "getStreamVolumeIndex", new Class[]{Integer.TYPE});
            int state = (int) ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{streamType});
            return state;
        } catch (Exception e) {
            Log.e(TAG, "getStreamVolumeIndex failed: " + e.toString());
        }
        return 0;
    }

    public int getStreamVolumeIndex(int streamType, int device) {
        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "getStreamVolumeIndex", new Class[]{Integer.TYPE, Integer.TYPE});
            int state = (int) ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{streamType, device});
            return state;
        } catch (Exception e) {
            Log.e(TAG, "getStreamVolumeIndex failed: " + e.toString());
        }
        return 0;
    }

    public void initStreamVolume(int streamType, int indexMin, int indexMax) {
        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "initStreamVolume", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE});
            Object state = ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{streamType, indexMin, indexMax});
        } catch (Exception e) {
            Log.e(TAG, "initStreamVolume failed: " + e.toString());
        }
    }

    public void onDestroy() {
        _audioSystem = null;
    }

    public void setForceUse(int usage, int config) {
        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "setForceUse", new Class[]{Integer.TYPE, Integer.TYPE});
            Object state = ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{usage, config});
        } catch (Exception e) {
            Log.e(TAG, "********** setForceUse failed: " + e.toString());
        }
    }

    /**
     * The boolean is boxed into the argument array and matched against the Boolean.TYPE parameter
     * signature.
     */
    public int setMasterMute(boolean mute) {
        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "setMasterMute", new Class[]{Boolean.TYPE});
            int state = (int) ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{mute});

            return state;
        } catch (Exception e) {
            Log.e(TAG, "setMasterMute failed: " + e.toString());
        }
        return 0;
    }

    public void setPhoneState(int state) {
        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "setPhoneState", new Class[]{Integer.TYPE});
            Object obj = ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{state});
        } catch (Exception e) {
            Log.e(TAG, "setPhoneState failed: " + e.toString());
        }
    }

    public void setRingerMode(int ringerMode, int vibrationType) {
        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "setRingerMode", new Class[]{Integer.TYPE, Integer.TYPE});
            Object obj = ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{ringerMode, vibrationType});
        } catch (Exception e) {
            Log.e(TAG, "setRingerMode failed: " + e.toString());
        }
    }

    public void setStreamVolumeIndex(int streamType, int index) {
        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "setStreamVolumeIndex", new Class[]{Integer.TYPE, Integer.TYPE});
            Object state = ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{streamType, index});
        } catch (Exception e) {
            Log.e(TAG, "setStreamVolumeIndex failed: " + e.toString());
        }
    }

    /**
     * Overload taking an extra device argument; it looks up the three-int signature, which is
     * separate from the two-int one above.
     */
    public void setStreamVolumeIndex(int streamType, int index, int device) {
        try {
            Method method = ReflectionUtil.getMethod(getAudioSystem(), "setStreamVolumeIndex", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE});
            Object state = ReflectionUtil.invoke(getAudioSystem(), 0, method, new Object[]{streamType, index, device});
        } catch (Exception e) {
            Log.e(TAG, "setStreamVolumeIndex failed: " + e.toString());
        }
    }

    /* debugging only */

    private String testDevice(String device, String address) {
        // A field lookup that fails gives id 0, and a state lookup that fails gives 0, so errors
        // show as DEVICE_STATE_UNAVAILABLE rather than ERROR.
        int id = getConstantValue(device);
        int state = getDeviceConnectionState(id, address);
        return address + ":" + device + " = " + (state == DEVICE_STATE_AVAILABLE ? "DEVICE_STATE_AVAILABLE" : state == DEVICE_STATE_UNAVAILABLE ? "DEVICE_STATE_UNAVAILABLE" : "ERROR");
    }

    /**
     * Logs one line per output and input device name, each probed with an empty address.
     */
    private void testAllDevices() {
        Log.i(TAG, testDevice("DEVICE_OUT_EARPIECE", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_SPEAKER", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_WIRED_HEADSET", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_WIRED_HEADPHONE", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_BLUETOOTH_SCO", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_BLUETOOTH_SCO_HEADSET", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_BLUETOOTH_SCO_CARKIT", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_BLUETOOTH_A2DP", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_BLUETOOTH_A2DP_HEADPHONES", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_BLUETOOTH_A2DP_SPEAKER", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_AUX_DIGITAL", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_ANLG_DOCK_HEADSET", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_DGTL_DOCK_HEADSET", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_USB_ACCESSORY", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_USB_DEVICE", ""));
        Log.i(TAG, testDevice("DEVICE_OUT_REMOTE_SUBMIX", ""));

        Log.i(TAG, testDevice("DEVICE_IN_COMMUNICATION", ""));
        Log.i(TAG, testDevice("DEVICE_IN_AMBIENT", ""));
        Log.i(TAG, testDevice("DEVICE_IN_BUILTIN_MIC", ""));
        Log.i(TAG, testDevice("DEVICE_IN_BLUETOOTH_SCO_HEADSET", ""));
        Log.i(TAG, testDevice("DEVICE_IN_WIRED_HEADSET", ""));
        Log.i(TAG, testDevice("DEVICE_IN_AUX_DIGITAL", ""));
        Log.i(TAG, testDevice("DEVICE_IN_VOICE_CALL", ""));
        Log.i(TAG, testDevice("DEVICE_IN_BACK_MIC", ""));
        Log.i(TAG, testDevice("DEVICE_IN_REMOTE_SUBMIX", ""));
        Log.i(TAG, testDevice("DEVICE_IN_ANLG_DOCK_HEADSET", ""));
        Log.i(TAG, testDevice("DEVICE_IN_DGTL_DOCK_HEADSET", ""));
        Log.i(TAG, testDevice("DEVICE_IN_USB_ACCESSORY", ""));
        Log.i(TAG, testDevice("DEVICE_IN_USB_DEVICE", ""));
    }

	/**
	 * The mic type defaults to 2 and is read from the profile only when there is an active profile
	 * and hasMic() is positive. A route is chosen only when the live-or-stored check and the
	 * last-device code agree. For example, with A2DP reported on but a last device of
	 * DEVICE_WIRED_HEADSET, the Bluetooth branch is skipped and the wired branch is tried next.
	 */
	public void setup() {

		Profile p = PetralexService.getActiveProfile(ExtApplication.getAppContext());
		int current_mic = 2;
		if (p != null && ExtApplication.hasMic() > 0) {
			current_mic = PetralexService.getMicType(ExtApplication.getAppContext(), p.uuid);
		}

		if (AudioSystem.isBluetoothA2dpOn() && getLastDevice() == DEVICE_BLUETOOTH_HEADSET) {
			routeAudioBlueTooth(current_mic, audioManager());
			return;
		}
		if (AudioSystem.isWiredHeadsetOn() && getLastDevice() == DEVICE_WIRED_HEADSET) {
			routeAudioWiredHeadSet(current_mic, audioManager());
			return;
		}
		routeAudioWithoutDevice(audioManager());
	}

	/**
	 * Resets to the default devices first, then reconnects only what the last-device code allows.
	 * For example, with DEVICE_WIRED_HEADSET and hasMic()==1, only the wired headset is marked
	 * available. With hasMic()==0, only headphones are marked available. With any other hasMic
	 * value, neither wired entry is marked available.
	 */
	public void reset() {
		forceDefault();
		// This local shadows the static field of the same name for the rest of the method.
		boolean use_bluetooth = getLastDevice() == DEVICE_BLUETOOTH_HEADSET;
		boolean use_wired = getLastDevice() == DEVICE_WIRED_HEADSET && ExtApplication.hasMic() == 1;
		boolean use_wired_phones = getLastDevice() == DEVICE_WIRED_HEADSET && ExtApplication.hasMic() == 0;
		makeBluetoothA2dpAvailable(use_bluetooth);
		makeWiredHeadphonesAvailable(use_wired_phones);
		makeWiredHeadsetAvailable(use_wired);
	}

	/**
	 * Marks the other outputs disconnected before connecting the target one.
	 * forceWiredHeadsetWithMicMedia and forceBluetoothA2DPMedia follow the same pattern.
	 */
	public void forceWiredHeadphonesMedia() {
		Log.d("AudioSystem", "forceWiredHeadphonesMedia()");
		try {
			makeBluetoothA2dpAvailable(false);
			makeWiredHeadsetAvailable(false);
			makeWiredHeadphonesAvailable(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void forceWiredHeadsetWithMicMedia() {
		Log.d("AudioSystem", "forceWiredHeadsetWithMicMedia()");
		try {
			makeBluetoothA2dpAvailable(false);
			makeWiredHeadphonesAvailable(false);
			makeWiredHeadsetAvailable(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A2DP is set available both before and after the wired entries are cleared.
	 */
	public void forceBluetoothA2DPMedia() {
		Log.d("AudioSystem", "forceBluetoothA2DPMedia()");
		try {
			makeBluetoothA2dpAvailable(true);
			makeWiredHeadphonesAvailable(false);
			makeWiredHeadsetAvailable(false);
			makeBluetoothA2dpAvailable(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void forceDefault() {
		Log.d("AudioSystem", "forceDefault()");
		try {
			makeDefault(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes empty addresses, which setDeviceConnectionState forwards unchanged.
	 */
	public void makeWiredHeadsetAvailable(boolean isAvailable) {
        int state = bool2state(isAvailable);
        setDeviceConnectionState("DEVICE_OUT_WIRED_HEADSET", state, "", "");
	}

	public void makeWiredHeadphonesAvailable(boolean isAvailable) {
		int state = bool2state(isAvailable);
		setDeviceConnectionState("DEVICE_OUT_WIRED_HEADPHONE", state, "", "");
	}

	/**
	 * Connecting touches only the plain A2DP entry. Disconnecting clears the plain, headphones and
	 * speaker A2DP entries, all at the stored Bluetooth address.
	 */
	public void makeBluetoothA2dpAvailable(boolean isAvailable) {
		String address = ExtApplication.getBluetoothDeviceAddress();
		Log.v("BT", address);
		if (isAvailable) {
			setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_A2DP", 1, address, "");
		}
		else {
			setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_A2DP", 0, address, "");
			setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_A2DP_HEADPHONES", 0, address, "");
			setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_A2DP_SPEAKER", 0, address, "");
		}
	}

	/**
	 * Sets the default output and input entries together to the same state.
	 */
	public void makeDefault(boolean isAvailable) {
		int state = bool2state(isAvailable);
		setDeviceConnectionState("DEVICE_OUT_DEFAULT", state, "", "");
		setDeviceConnectionState("DEVICE_IN_DEFAULT", state, "", "");
	}

	/**
	 * Resolves the device name to its static int field; the argument passed to get() is ignored
	 * for static fields. From SDK 23 the four-argument signature is used, with address2 as the
	 * last string. Below 23 the three-argument one is used and address2 is dropped. The receiver
	 * given to invoke is ignored because the method is static. Returns the call's result, or -1 on
	 * any failure, and no caller in this class checks it.
	 */
	private int setDeviceConnectionState(String device, int state, String address1, String address2) {
		try {
			@SuppressWarnings("rawtypes")
			Class audioSystem = Class.forName("android.media.AudioSystem");
			int audioDevice = (Integer) audioSystem.getDeclaredField(device).get(int.class);
			if (android.os.Build.VERSION.SDK_INT >= 23) {
				@SuppressWarnings("unchecked")
				java.lang.reflect.Method method = audioSystem.getMethod("setDeviceConnectionState", int.class, int.class, String.class, String.class);
				return (Integer) method.invoke(audioSystem, audioDevice, state, address1, address2);
			} else {
				Method method = audioSystem.getMethod("setDeviceConnectionState", int.class, int.class, String.class);
				return (Integer) method.invoke(audioSystem, audioDevice, state, address1);
			}
		} catch (Exception e) {
			Log.e("QQQ", "setDeviceConnectionState failed: " + e);
		}

		return -1;
	}

	/**
	 * Resolves both constant names to ints and then calls setForceUse(usage, config) in that
	 * order. It returns the call's result, or -1 if a name or the method cannot be resolved or the
	 * call throws.
	 */
	private int setForceUseNew(String usage, String config) {
		try {
			@SuppressWarnings("rawtypes")
			Class audioSystem = Class.forName("android.media.AudioSystem");
			int forceConfig = (Integer) audioSystem.getDeclaredField(config).get(int.class);
			int forceUsage = (Integer) audioSystem.getDeclaredField(usage).get(int.class);

			Method method = audioSystem.getMethod("setForceUse", int.class, int.class);
			int result = (Integer) method.invoke(null, forceUsage, forceConfig);

			return result;
		} catch (Exception e) {
			Log.e("QQQ", "getDeviceConnectionState failed: " + e);
		}

		return -1;
	}

	/**
	 * Always clears the wired entries and marks the SCO output and input connected. Mic 1 switches
	 * to communication mode, starts SCO and disconnects A2DP. Mic 2 stays in normal mode, stops
	 * SCO and connects A2DP. Any other mic value leaves the mode, SCO and A2DP untouched.
	 */
	public void routeAudioBlueTooth(int current_mic, AudioManager mAudioManager) {
		setDeviceConnectionState("DEVICE_OUT_WIRED_HEADSET", 0, "", "");
		setDeviceConnectionState("DEVICE_OUT_WIRED_HEADPHONE", 0, "", "");
		setDeviceConnectionState("DEVICE_IN_WIRED_HEADSET", 0, "", "");

		setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_SCO_HEADSET", 1, ExtApplication.getBluetoothDeviceAddress(), "");
		setDeviceConnectionState("DEVICE_IN_BLUETOOTH_SCO_HEADSET", 1, ExtApplication.getBluetoothDeviceAddress(), "");
		switch (current_mic) {
			case 1:
				mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				mAudioManager.startBluetoothSco();
				mAudioManager.setBluetoothScoOn(true);
				setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_A2DP", 0, ExtApplication.getBluetoothDeviceAddress(), "");
				break;
			case 2:
				mAudioManager.setMode(AudioManager.MODE_NORMAL);
				mAudioManager.stopBluetoothSco();
				mAudioManager.setBluetoothScoOn(false);
				setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_A2DP", 1, ExtApplication.getBluetoothDeviceAddress(), "");
				break;
		}
	}

	/**
	 * Returns to normal mode with SCO off, then marks every wired and Bluetooth entry disconnected
	 * so the default devices take over.
	 */
	public void routeAudioWithoutDevice(AudioManager mAudioManager) {
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		mAudioManager.stopBluetoothSco();
		mAudioManager.setBluetoothScoOn(false);

		setDeviceConnectionState("DEVICE_OUT_WIRED_HEADSET", 0, "", "");
		setDeviceConnectionState("DEVICE_OUT_WIRED_HEADPHONE", 0, "", "");
		setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_SCO_HEADSET", 0, ExtApplication.getBluetoothDeviceAddress(), "");
		setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_A2DP", 0, ExtApplication.getBluetoothDeviceAddress(), "");
		setDeviceConnectionState("DEVICE_IN_BLUETOOTH_SCO_HEADSET", 0, ExtApplication.getBluetoothDeviceAddress(), "");
		setDeviceConnectionState("DEVICE_IN_WIRED_HEADSET", 0, "", "");
	}

	/**
	 * Bluetooth entries are cleared first whatever the mic type. Mic 1 connects the headset output
	 * and its microphone input. Mic 2 connects headphones only and leaves the wired input
	 * disconnected. Other values leave the wired entries unchanged.
	 */
	public void routeAudioWiredHeadSet(int current_mic, AudioManager mAudioManager) {
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		mAudioManager.stopBluetoothSco();
		mAudioManager.setBluetoothScoOn(false);

		setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_SCO_HEADSET", 0, ExtApplication.getBluetoothDeviceAddress(), "");
		setDeviceConnectionState("DEVICE_OUT_BLUETOOTH_A2DP", 0, ExtApplication.getBluetoothDeviceAddress(), "");
		setDeviceConnectionState("DEVICE_IN_BLUETOOTH_SCO_HEADSET", 0, ExtApplication.getBluetoothDeviceAddress(), "");

		switch (current_mic) {
			case 1:
				setDeviceConnectionState("DEVICE_OUT_WIRED_HEADSET", 1, "", "");
				setDeviceConnectionState("DEVICE_OUT_WIRED_HEADPHONE", 0, "", "");
				setDeviceConnectionState("DEVICE_IN_WIRED_HEADSET", 1, "", "");
				break;
			case 2:
				setDeviceConnectionState("DEVICE_OUT_WIRED_HEADSET", 0, "", "");
				setDeviceConnectionState("DEVICE_OUT_WIRED_HEADPHONE", 1, "", "");
				setDeviceConnectionState("DEVICE_IN_WIRED_HEADSET", 0, "", "");
				break;
		}
	}

	/**
	 * Maps to the 1/0 values that the AudioSystem connection-state calls expect.
	 */
	private int bool2state(boolean isAvailable) {
		return isAvailable ? 1 : 0;
	}

}
