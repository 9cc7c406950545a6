/*
 * Application subclass that sets up app-wide state when the process starts. It publishes itself
 * through a static field, loads several singletons and activates AppMetrica analytics. It then
 * runs the remote-config startup: it applies settings, parses bundled XML defaults into a snapshot
 * for the defaults store, and chains a fetch, a follow-up continuation and activation as tasks on
 * the config's executors. It wraps the base context with a locale wrapper. It also exposes static
 * audio-routing helpers (wired-headset mic state, first paired Bluetooth device) and reads the
 * output sample rate and buffer size from the audio system.
 */
package com.evnovio.belraro.gui.extended;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.emoji2.text.z_2;

import appinit.AppInitializer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import configstore.ConfigSnapshot;
import configstore.FetchHandler;
import configstore.FetchMetadata;

import configtasks.ConfigContinuation;

import audioroute.DeviceState;

import executors.ImmediateExecutor;

import fetchtasks.FetchContinuation;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;

import locale.LocaleWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigActivator;

import shared.ConfigSettingsWriter;

import app.billing.SubscriptionManager;

public class ExtApplication extends Application {
    /**
     * Set in onCreate; getAppContext dereferences it, so calling that before onCreate has run
     * throws NullPointerException.
     */
    public static ExtApplication instance;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Holds SubscriptionManager.INSTANCE once onCreate has run; null before then.
     */
    public SubscriptionManager appComponent;

    @Override
    public final void onCreate() {
        super.onCreate();

        instance = this;
        appComponent = SubscriptionManager.INSTANCE;
        // Reading these static fields initializes the singletons at startup.
        ProfileRepository profileRepository = ProfileRepository.instance;
        Boolean deviceFlag = DeviceState.TRUE;
        // The sound engine starts watching the settings here, on the main thread: the lesson player first reaches it from its own
        MediaManager mediaManager = MediaManager.INSTANCE;

        // Analytics is activated before enableActivityAutoTracking, which takes the Application
        // itself rather than a plain Context.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);


        // Reused below as the executor for the defaults-store continuation and the post-fetch
        // continuation.
        ImmediateExecutor ioScope = ImmediateExecutor.INSTANCE;
        AppInitializer.initialize(this);


        RemoteConfig config1 = RemoteConfig.getInstance();
        z_2 settingsBuilder = new z_2();
        settingsBuilder.b = 0L;
        z_2 settings = new z_2(settingsBuilder);
        ConfigSettingsWriter applySettings = new ConfigSettingsWriter(2, config1, settings);
        Executor executor = config1.executor;
        // Tasks.call runs applySettings on config1's executor and returns a task that nothing
        // waits on, so the defaults below are parsed without waiting for the settings to be
        // written.
        Tasks.call(executor, applySettings);

        // Load the default values from the bundled XML resource.
        Context context = config1.context;
        // Gathers key/value pairs from each entry element; a later entry with the same key
        // replaces an earlier one, since HashMap.put overwrites.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(2132148228);
                int eventType = xml.getEventType();
                // Parser state: tag is the name of the last opened element, so a text event can be
                // attributed to key or value, and key/value hold the current entry's text until
                // its closing tag.
                String tag = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Example: for <entry><key>a</key><value>1</value></entry>, text a is
                        // stored as key and text 1 as value, and the closing entry tag puts a=1
                        // into defaults.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Resetting after each entry stops a key or value from carrying into
                            // the next entry, so an entry missing one of them is logged instead of
                            // reusing a stale one.
                            key = null;
                            value = null;
                        }
                        // Clearing tag on every end tag means text that follows a closing tag,
                        // such as whitespace between key and value, skips the switch.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        switch (tag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            // Text directly under any other open element, including entry itself,
                            // lands here and is only logged.
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        ConfigSnapshot defaultsSnapshot;
        try {
            // The defaults become a snapshot with the default fetch time; the remaining fields get
            // empty JSON arrays and objects and 0L.
            defaultsSnapshot = new ConfigSnapshot(new JSONObject(defaults), ConfigSnapshot.defaultFetchTime,
                    new JSONArray(), new JSONObject(), 0L, new JSONArray());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
            defaultsSnapshot = null;
        }
        // When the snapshot could not be built, the defaults store is left untouched.
        if (defaultsSnapshot != null) {
            // put returns a task, and ConfigContinuation(0) runs on ioScope only if that put
            // succeeds.
            config1.defaultsStore.put(defaultsSnapshot).onSuccessTask(ioScope, new ConfigContinuation(0));
        }

        FetchHandler fetchHandler = config1.fetchHandler;
        FetchMetadata metadata = fetchHandler.metadata;
        // The stored interval is used; FetchHandler.defaultMinimumFetchInterval applies only when
        // the preference has never been written.
        long minimumFetchInterval = metadata.preferences.getLong("minimum_fetch_interval_in_seconds",
                FetchHandler.defaultMinimumFetchInterval);
        // A copy, so adding the fetch-type header below leaves fetchHandler.customHeaders
        // unchanged.
        HashMap<String, String> headers = new HashMap<>(fetchHandler.customHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task idTask = fetchHandler.idProvider.fetchIdTask();
        // Fetch chain: once the id task completes, FetchContinuation runs on the fetch handler's
        // executor with the interval and headers, ConfigContinuation(1) follows on ioScope, then
        // RemoteConfigActivator runs on the config executor. Each onSuccessTask step is skipped if
        // an earlier one fails, so a failed fetch never reaches activation, and onCreate returns
        // without waiting for any of it.
        idTask.continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval, headers))
                .onSuccessTask(ioScope, new ConfigContinuation(1))
                .onSuccessTask(executor, new RemoteConfigActivator(config1));
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The wrapped context is what super stores, so resources read through the Application's
        // base context go through LocaleWrapper.
        Context ctx = LocaleWrapper.wrap(base);
        super.attachBaseContext(ctx);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies LocaleWrapper.wrap to this Application after super has processed the new
        // configuration.
        LocaleWrapper.wrap(this);
    }

    // What the older app (com.evnovio.petralex) asks of its Application.
    private static int hasMic;

    /** Whether the plugged wired headset has a microphone: 1 yes, 0 no, -1 unknown. */
    public static int hasMic() {
        return hasMic;
    }

    /**
     * Stores the value as given; nothing checks it against 1, 0 or -1.
     */
    public static void setHasMic(int state) {
        hasMic = state;
    }

    /**
     * Returns the first paired device in the bonded set's iteration order, which need not be the
     * one currently connected; null when there is no Bluetooth adapter or nothing is paired.
     */
    private static android.bluetooth.BluetoothDevice getBluetoothDevice() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.getBondedDevices().isEmpty()) return null;
        return adapter.getBondedDevices().iterator().next();
    }

    /**
     * Each call looks the device up again, so this and getBluetoothDeviceName can describe
     * different devices if the pairings change between the two calls.
     */
    public static String getBluetoothDeviceAddress() {
        android.bluetooth.BluetoothDevice device = getBluetoothDevice();
        return device == null ? null : device.getAddress();
    }

    public static String getBluetoothDeviceName() {
        android.bluetooth.BluetoothDevice device = getBluetoothDevice();
        return device == null ? null : device.getName();
    }

    public int getSamplingRate() {
        String rate = ((android.media.AudioManager) getSystemService(AUDIO_SERVICE)).getProperty(android.media.AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        // The property arrives as a string; 44100 is used when it is absent, and a non-numeric
        // value makes parseInt throw NumberFormatException.
        return rate == null ? 44100 : Integer.parseInt(rate);
    }

    /** The output buffer of 16-bit mono samples, in bytes. */
    public int getPlayBufferSizeInBytes() {
        String frames = ((android.media.AudioManager) getSystemService(AUDIO_SERVICE)).getProperty(android.media.AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        // Frames times 2 bytes per 16-bit sample: the fallback of 256 frames gives 512 bytes, and
        // 192 frames gives 384.
        return (frames == null ? 256 : Integer.parseInt(frames)) * 2;
    }
}
