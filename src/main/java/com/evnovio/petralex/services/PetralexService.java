/*
 * Runs the Petralex engine as a foreground service configured by the profile whose uuid is stored
 * under "active_profile" in the default SharedPreferences. onStartCommand reads that profile,
 * stops and reconfigures the engine, requests music audio focus once, posts the foreground
 * notification unless a "restart" extra is set, and registers an inner receiver for the app's plug
 * and unplug broadcasts. Those broadcasts, permanent focus loss and onDestroy all go through the
 * overridden stopService, which undoes that setup. Static helpers read and write global and
 * per-profile settings in the same preferences.
 */
package com.evnovio.petralex.services;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.w;

import com.evnovio.petralex.R;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.lib.sa.AudioSystem;
import com.evnovio.petralex.models.Profile;
import com.evnovio.petralex.models.ProfileCollection;
import com.evnovio.petralex.petralexndk.Petralex;

import java.util.List;

/**
 * Petralex core service.
 */
public class PetralexService extends IntentService implements AudioManager.OnAudioFocusChangeListener {
    /**
     * The field is static, so every service instance shares the engine singleton assigned in
     * onCreate.
     */
    private static Petralex petralex;
    private SharedPreferences prefs;
    /**
     * This flag guards unregisterReceiver, which throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    private boolean isHeadsetPlugReceiverRegistered = false;
    /**
     * This flag makes focus get requested and abandoned at most once per hold.
     */
    private boolean mIsAudoiFocusGain = false;

    /**
     * onBind returns this binder so bound clients can call the running instance directly.
     */
    public class MyBinder extends Binder {
        public PetralexService getService() {
            return PetralexService.this;
        }
    }

    public PetralexService() {
        super("PetralexService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        petralex = Petralex.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean restartService = false;
        // A null intent, which the system delivers when it recreates a sticky service, is treated
        // as a fresh start.
        if ((intent != null) && (intent.getExtras() != null))
            restartService = intent.getExtras().getBoolean("restart", false);

        Profile profile = getActiveProfile(this);
        // With no active profile the service stops itself and returns START_NOT_STICKY so the
        // system does not recreate it.
        if (profile == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The engine is stopped first so the new profile's parameters are applied before run()
        // below.
        petralex.stop();
        petralex.setParams(profile, getApp());

        if (!mIsAudoiFocusGain) {
            AudioSystem audioSystem = new AudioSystem();
            audioSystem.audioManager().requestAudioFocus(this,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
            mIsAudoiFocusGain = true;
        }

        // A fresh start becomes foreground with notification 1333 before the engine runs; a
        // restart only reruns it and leaves the existing notification as is.
        if (!restartService) {
            Intent notificationIntent = new Intent("com.evnovio.petralex.intent.action.MAIN");
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            w.c mBuilder =
                    new w.c(this, (byte) 0)
                            .a(R.drawable.petralex_icon_status)
                            .b(getString(R.string.app_name))
                            .a(getString(R.string.app_slogan));
            mBuilder.e = contentIntent;

            startForeground(1333, mBuilder.b());
            petralex.run();
            sendBroadcast(new Intent("SERVICE_STARTED"));
        } else {
            petralex.run();
            sendBroadcast(new Intent("SERVICE_RESTARTED"));
        }

        IntentFilter iFil = new IntentFilter();
        iFil.addAction("HEADSET_UNPLUGGED");
        iFil.addAction("BLUETOOTH_UNPLUGGED");

        iFil.addAction("HEADSET_PLUGGED");
        iFil.addAction("BLUETOOTH_PLUGGED");

        // The receiver is registered on every start command.
        registerReceiver(headsetPlugReceiver, iFil);
        isHeadsetPlugReceiverRegistered = true;
        // START_STICKY lets the system recreate the service after it is killed, and the null
        // intent it then delivers takes the fresh-start path.
        return START_STICKY;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only permanent loss stops the service; transient losses and ducking are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            stopService(new Intent(this,PetralexService.class));
        }
    }

    /**
     * onStartCommand is overridden without calling super, so IntentService never queues intents
     * here and this method is never reached.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        // Routing destruction through stopService makes the same cleanup run when the system
        // destroys the service.
        stopService(new Intent(this, PetralexService.class));
        super.onDestroy();
    }

    /**
     * Check if service is already running
     */
    public static boolean isServiceRunning(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

        // The service counts as running when any running service's class name equals this class's
        // name.
        for (ActivityManager.RunningServiceInfo si : serviceList) {
            String serviceClassName = PetralexService.class.getName();
            String runningServiceClassName = si.service.getClassName();
            if (serviceClassName.equals(runningServiceClassName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean stopService(Intent name) {

        if (mIsAudoiFocusGain) {
            AudioSystem audioSystem = new AudioSystem();
            audioSystem.audioManager().abandonAudioFocus(this);
            mIsAudoiFocusGain = false;
        }

        petralex.stop();

        // With no active profile this returns false, skipping stopForeground, the broadcast,
        // unregistering, the AudioSystem reset and the real stop.
        if (getActiveProfile(this) == null) {
            return false;
        }

        stopForeground(true);

        Intent broadcast = new Intent("SERVICE_STOPPED");
        broadcast.putExtra("profile", getActiveProfile(this).uuid);
        sendBroadcast(broadcast);

        SharedPreferences.Editor editor = prefs.edit();
        // Clearing the uuid makes the next getActiveProfile return null. For example,
        // super.stopService below leads to onDestroy, whose second stopService call then exits at
        // the profile check and ends the cycle.
        editor.putString("active_profile", "");
        editor.commit();

        if (isHeadsetPlugReceiverRegistered)
            unregisterReceiver(headsetPlugReceiver);

        AudioSystem myAs = new AudioSystem();
        myAs.reset();

        return super.stopService(name);
    }

    /**
     * Returns null when the stored uuid is empty or not found in ProfileCollection, and in both
     * cases rewrites the stored value as empty so a stale uuid is dropped.
     */
    public static Profile getActiveProfile(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String activeProfileUuid = prefs.getString("active_profile", "");
        Profile activeProfile = null;
        if (!activeProfileUuid.equals("")) {
            ProfileCollection profiles = ProfileCollection.getInstance(context);
            activeProfile = profiles.findByProfileUuid(activeProfileUuid);
        }
        if (activeProfile == null)
            setActiveProfile(context, "");
        return activeProfile;
    }

    public static int getMicType(Context context, String profileUuid) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is per profile, "mic_type_" plus the uuid, and defaults to 2 when unset.
        return prefs.getInt("mic_type_" + profileUuid, 2);
    }

    public static int getCompressionType(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("compression_type", 0);
    }

    public static int getGainType(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Gain type is global under "gain_type_new" and defaults to 1; compression type defaults
        // to 0.
        return prefs.getInt("gain_type_new", 1);
    }

    public static void setActiveProfile(Context context, String profileUuid) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("active_profile", profileUuid);
        // commit writes synchronously, so getActiveProfile sees the new value immediately
        // afterwards.
        editor.commit();
    }

    public static void setCompressionType(Context context, int compressionType) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("compression_type", compressionType);
        editor.commit();
    }

    public static void setGainType(Context context, int gainType) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("gain_type_new", gainType);
        editor.commit();
    }

    public static void setGainValue(Context context, String profileUuid, float gainValue) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The gain is stored per profile under "gain_value_" plus the uuid.
        editor.putFloat("gain_value_" + profileUuid, gainValue);
        editor.commit();
    }

    public static void setOutputGain(float outputGain) {
        // This goes straight to the engine singleton and is not persisted.
        Petralex.getInstance().setOutputGain(outputGain);
    }

    public static void setMicType(Context context, String profileUuid, int micType) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("mic_type_" + profileUuid, micType);
        editor.commit();
    }

    /**
     * Headset plug receiver
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the four actions in the filter can arrive; a null action is ignored.
            if (intent.getAction() == null)
                return;

            // All four plug and unplug actions lead to the same full stop, so any change of audio
            // device ends processing.
            if (intent.getAction().equals("HEADSET_PLUGGED")) {
                stopService(new Intent(PetralexService.this, PetralexService.class));
            }
            else if (intent.getAction().equals("BLUETOOTH_PLUGGED")) {
                stopService(new Intent(PetralexService.this, PetralexService.class));
            }
            else if (intent.getAction().equals("HEADSET_UNPLUGGED")) {
                stopService(new Intent(PetralexService.this, PetralexService.class));
            }
            else if (intent.getAction().equals("BLUETOOTH_UNPLUGGED")) {
                stopService(new Intent(PetralexService.this, PetralexService.class));
            }
        }
    };

    private ExtApplication getApp() {
        // This cast throws ClassCastException unless the manifest's application class is
        // ExtApplication.
        return (ExtApplication) getApplication();
    }
}
