/*
 * Main screen that lists the saved hearing profiles and lets the user start, switch or stop the
 * PetralexService with one of them. A tap on a profile row activates, switches or deactivates it
 * through activateProfile and deactivateProfile. The service reports back through broadcasts, and
 * these drive setActiveProfileInfo, setMicTypeSwitcher and setProfileVisibilities to redraw the
 * rows and controls. Gain and mic type are kept per profile in default SharedPreferences under
 * keys suffixed with the profile uuid. The gain, volume and mic controls are wired once in
 * onCreate. The profile list and receiver are rebuilt in onResume and torn down in onPause, so
 * every refresh relies on the maps filled there.
 */
package com.evnovio.petralex;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a_2;
import com.devadvance.circularseekbar.CircularSeekBar;
import com.google.android.gms.appinvite.a;
import com.evnovio.petralex.application.AppRater;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.extend.views.ExActivity;
import com.evnovio.petralex.extend.views.MicSwitcherView;
import com.evnovio.petralex.helpers.H;
import com.evnovio.petralex.lib.sa.AudioSystem;
import com.evnovio.petralex.models.Profile;
import com.evnovio.petralex.models.ProfileCollection;
import com.evnovio.petralex.services.PetralexService;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MainActivity extends ExActivity {
    private a_2 query;
    /** Activity */
    private MainActivity activity;
    /** List of profile */
    private Map<String, Profile> profiles;
    /** Map of profile icon */
    private HashMap<String, ImageView> iconList;
    /** Map of profile container */
    private HashMap<String, RelativeLayout> containersList;

    /** Volume slider */
    private SeekBar mDinamicSeek;
    /** Mic Type Switcher */
    private MicSwitcherView mMicSwitcherView;
    /** Gain slider */
    private CircularSeekBar mGainSeek;

    /** The menu */
    private Menu mMenu;

    /**
     * True after a first back press has shown the exit toast; a second back press while it is true
     * lets the activity close. Any other key press or any touch clears it.
     */
    private boolean exitIsRunning = false;
    /**
     * The "press again to exit" toast currently on screen, kept so that another key press can
     * cancel it early.
     */
    private Toast exitToast;

    /**
     * Redraws the selection state. Every profile row is first dimmed to alpha 0.5 and given its
     * plain icon. If prof is non-null, its row is then brightened, given the icon named with the
     * "_active_red" suffix, and the active panel replaces the select panel. A null prof shows the
     * select panel instead. Before the first onResume, profiles is still null, so only the panel
     * toggle runs.
     */
    private void setActiveProfileInfo(Profile prof) {
        if (profiles != null) {
            for(Profile profile : profiles.values()) {
                // Skips profiles that have no row in the current list, since both maps are filled
                // together in onResume.
                if (!iconList.containsKey(profile.uuid)) continue;

                iconList.get(profile.uuid).setImageResource(H.getDrawableResourceId(profile.icon, this));
                containersList.get(profile.uuid).findViewById(R.id.name).setAlpha(0.5f);
                containersList.get(profile.uuid).findViewById(R.id.bluetooth).setAlpha(0.5f);
            }
        }

        if (prof != null) {
            a_2 title = (a_2) query.a(R.id.petralexActiveTitle);
            title.a(prof.name);

            query.a(R.id.petralexSelectProfileRoot).a().setVisibility(View.GONE);

            // Assumes prof has a row in iconList and containersList; a profile missing from the
            // maps built in onResume would fail here.
            iconList.get(prof.uuid).setImageResource(H.getDrawableResourceId(prof.icon + "_active_red", this));
            containersList.get(prof.uuid).findViewById(R.id.name).setAlpha(1f);
            containersList.get(prof.uuid).findViewById(R.id.bluetooth).setAlpha(1f);
            query.a(R.id.petralexActiveRoot).a().setVisibility(View.VISIBLE);

            // update mGainSeek
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Default gain 0.16666667 gives slider progress 16, because 16.666667 is truncated by
            // intValue rather than rounded.
            float gain = prefs.getFloat("gain_value_" + prof.uuid, 0.16666667f);
            mGainSeek.setProgress(Float.valueOf(gain * 100).intValue());

        } else {
            query.a(R.id.petralexSelectProfileRoot).a().setVisibility(View.VISIBLE);
            query.a(R.id.petralexActiveRoot).a().setVisibility(View.GONE);
        }
    }

    /**
     * Syncs the mic switcher and gain slider with the active profile. The block overlay covers the
     * switcher whenever no profile is active. The stored mic type can only be chosen when
     * ExtApplication reports a mic and the route is not A2DP with last device code 2. Otherwise the
     * switcher is forced to state 2, and that state is written back for the active profile.
     */
    private void setMicTypeSwitcher() {
        Profile active = PetralexService.getActiveProfile(this);

        query.a(R.id.blockMicLayoutView).a().setVisibility(active != null ? View.GONE : View.VISIBLE);

        // Set the state
        mMicSwitcherView.setEnabled(true);
        // With a mic present, this branch is taken unless both A2DP is on and the last device is
        // 2; A2DP on with last device 1 still restores the stored mic type.
        if (ExtApplication.hasMic() > 0 && (!AudioSystem.isBluetoothA2dpOn() || AudioSystem.getLastDevice() != 2)) {
            if (active != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // Mic type defaults to 2 and gain to 0.16666667 when nothing is stored yet for
                // this uuid.
                int micType = prefs.getInt("mic_type_" + active.uuid, 2);
                float gain = prefs.getFloat("gain_value_" + active.uuid, 0.16666667f);
                mGainSeek.setProgress(Float.valueOf(gain * 100).intValue());
                mMicSwitcherView.setState(micType);
            }
        } else {
            if (active != null) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                // Persisting state 2 here means that, when the route later allows a choice, the
                // restored mic type is 2 rather than the earlier selection.
                editor.putInt("mic_type_" + active.uuid, 2);
                editor.apply();
                mMicSwitcherView.setEnabled(false);
            }
            mMicSwitcherView.setState(2);
        }
    }

    /**
     * Each row is a group of alternative title strings. Row i pairs with mAdvertisingListInfo[i],
     * so both arrays must keep the same row count and order.
     */
    private int [][] mAdvertisingListTitle = new int [][] {
            new int [] { R.string.advertising_title_1_0, R.string.advertising_title_1_1, R.string.advertising_title_1_2, R.string.advertising_title_1_3 },
            new int [] { R.string.advertising_title_2_0, R.string.advertising_title_2_1 },
            new int [] { R.string.advertising_title_3_0 },
            new int [] { R.string.advertising_title_4_0, R.string.advertising_title_4_1 },
            new int [] { R.string.advertising_title_5_0, R.string.advertising_title_5_1, R.string.advertising_title_5_2 },
    };

    private int [] mAdvertisingListInfo = new int [] {
            R.string.advertising_info_1, R.string.advertising_info_2, R.string.advertising_info_3, R.string.advertising_info_4, R.string.advertising_info_5,
    };


    /**
     * Reacts to service and audio-route broadcasts while the activity is resumed. It is registered
     * in onResume and unregistered in onPause.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored so the equals checks below cannot
            // dereference null.
            if (intent.getAction() == null) return;
            if (intent.getAction().equals("SERVICE_STARTED")) {
                // STARTED and RESTARTED both re-read the active profile from PetralexService
                // rather than from the intent, then refresh the panel and mic switcher.
                Profile profile = PetralexService.getActiveProfile(activity);
                setActiveProfileInfo(profile);
                setMicTypeSwitcher();
            } else if (intent.getAction().equals("SERVICE_STOPPED")) {
                setActiveProfileInfo(null);
                setMicTypeSwitcher();
            } else if (intent.getAction().equals("SERVICE_RESTARTED")) {
                Profile profile = PetralexService.getActiveProfile(activity);
                setActiveProfileInfo(profile);
                setMicTypeSwitcher();
            } else if (intent.getAction().equals("HEADSET_PLUGGED")) {
                setMicTypeSwitcher();
                setProfileVisibilities(true);
            } else if (intent.getAction().equals("HEADSET_UNPLUGGED")) {
                // After a wired unplug, profile filtering stays on only if A2DP is still on;
                // otherwise every row becomes visible again.
                setProfileVisibilities(AudioSystem.isBluetoothA2dpOn());
            } else if (intent.getAction().equals("BLUETOOTH_PLUGGED")) {
                setMicTypeSwitcher();
                setProfileVisibilities(true);
            } else if (intent.getAction().equals("BLUETOOTH_UNPLUGGED")) {
                // Mirror of the wired case: after a Bluetooth unplug, filtering stays on only
                // while a wired headset is on.
                setProfileVisibilities(AudioSystem.isWiredHeadsetOn());
            } else if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Only music-stream changes move the volume slider, since that is the stream this
                // screen controls; other streams default to STREAM_SYSTEM and fall through.
                if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_SYSTEM) == AudioManager.STREAM_MUSIC) {
                    AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int newStreamVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
                    // Integer arithmetic divides before Math.round sees the value: volume 7 of max
                    // 15 gives 700 / 15 = 46.
                    mDinamicSeek.setProgress(Math.round(100 * newStreamVolume / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
                }
            }
        }
    };

    /**
     * With force set, shows only rows that match the current route. A2DP on with last device 2
     * hides non-Bluetooth profiles. Wired on with last device 1 hides Bluetooth profiles. When
     * neither holds, visibility is left unchanged. Without force, every row is shown. Every
     * profile in profiles is expected to have a container.
     */
    private synchronized void setProfileVisibilities(boolean force) {
        if (force) {
            if (AudioSystem.isBluetoothA2dpOn() && AudioSystem.getLastDevice() == 2) {
                for (Profile profile : profiles.values()) {
                    if (!profile.isBluetoothProfile() && containersList.containsKey(profile.uuid)) {
                        containersList.get(profile.uuid).setVisibility(View.GONE);
                    } else {
                        containersList.get(profile.uuid).setVisibility(View.VISIBLE);
                    }
                }
            } else if (AudioSystem.isWiredHeadsetOn() && AudioSystem.getLastDevice() == 1) {
                for (Profile profile : profiles.values()) {
                    if (profile.isBluetoothProfile() && containersList.containsKey(profile.uuid)) {
                        containersList.get(profile.uuid).setVisibility(View.GONE);
                    } else {
                        containersList.get(profile.uuid).setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            for (Profile profile : profiles.values()) {
                containersList.get(profile.uuid).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wires the controls once per activity instance. It also counts activity creations for the
     * invite prompt and may show the latency warning.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.petralex_activity_main);

        // Created before any view lookup below that goes through query.
        query = new a_2(this);

        activity = this;

        mGainSeek = findViewById(R.id.gainSeekBar);

        mDinamicSeek = query.a(R.id.dinamicSeekBar).d();
        mMicSwitcherView = findViewById(R.id.micSwitcherView);
        mMicSwitcherView.init();

        // Hardware volume keys then adjust the music stream, which matches the stream that
        // mDinamicSeek shows and sets.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mGainSeek.setMax(100);
        // Initial progress is 16, the default gain, until setMicTypeSwitcher or
        // setActiveProfileInfo loads the stored value.
        mGainSeek.setProgress(Float.valueOf(0.16666667f * 100).intValue());
        mGainSeek.setOnSeekBarChangeListener(new CircularSeekBar.a() {

            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) { }

            @Override
            public void onKeyUp() {
                Profile profile = PetralexService.getActiveProfile(MainActivity.this);
                if (profile != null) {
                    float gain = mGainSeek.getProgress() * 1f / mGainSeek.getMax();
                    PetralexService.setGainValue(activity, profile.uuid, gain);
                    PetralexService.setOutputGain(gain);
                }
            }
        });

        mDinamicSeek.setMax(100);
        // Same integer scaling as the broadcast handler: the current index times 100 over the max
        // index.
        mDinamicSeek.setProgress(Math.round(100 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
        mDinamicSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags set the stream. Programmatic setProgress calls from broadcasts
                // and activation would otherwise write the volume back.
                if (fromUser) {
                    float volume = progress * 1f / seekBar.getMax();
                    // Maps 0 to 100 back to a stream index. For example, 60 with max 15 gives 9.0,
                    // which rounds to 9. Flags 0 sets the volume without extra flags.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });


        // Set the listener
        mMicSwitcherView.setState(2);
        // A state change is stored for the active profile, and the service is restarted with the
        // restart extra so that the new mic type takes effect. Nothing happens when no profile is
        // active.
        mMicSwitcherView.setStateChangedListener(new MicSwitcherView.OnStateChangedListener() {
            @Override
            public void onChanged(int state) {
                Profile profile = PetralexService.getActiveProfile(MainActivity.this);
                if (profile == null) return;
                PetralexService.setMicType(activity, profile.uuid, state);
                activateProfile(profile, true);

                // Mic state 2 is logged as the device event, and any other state as the headset
                // event. The current output route is attached to the event.
                final String firebaseParamName = state == 2 ? "MAIN_CLICK_MIC_DEVICE" : "MAIN_CLICK_MIC_HEADSET";
                Bundle bundle = new Bundle();
                bundle.putString("PARAM_VALUE_STRING", getCurrentDevice());
                mFirebaseAnalytics.logEvent(firebaseParamName, bundle);
            }
        });

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Counts activity creations. Stored values 0 to 49 are incremented; on the creation that
        // reads 50, the counter resets to 0 and the invite dialog is shown. So the invite appears
        // once every 51 creations.
        int getInt = preferences.getInt("SharedPreference Amount Run", 0);

        if (getInt >= 50) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("SharedPreference Amount Run", 0).apply();

            showAlertInviteFriends();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("SharedPreference Amount Run", ++getInt).apply();
        }

        // show message delay
        if (!preferences.getBoolean("SharedPreference Message Delay", false)) {
            // Shown on every creation until the user picks the "don't show" button, which sets
            // this flag.
            showAlertDelay();
        }
    }

    /**
     * Shows a random promotional dialog. A row is chosen first, and that row's index selects the
     * message. A title is then picked within the row. For example, row 2 has one title, so that
     * title is always used with info 3.
     */
    private void showAlertAdvertising() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Random rand = new Random();
        int indInfo = rand.nextInt(mAdvertisingListTitle.length);
        int indTitle = rand.nextInt(mAdvertisingListTitle[indInfo].length);

        builder.setTitle(mAdvertisingListTitle[indInfo][indTitle])
                .setMessage(mAdvertisingListInfo[indInfo])
                .setNegativeButton(R.string.std_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.std_download, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens a store listing through an ACTION_VIEW market URI.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evnovio.belraro"));
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException ignored) {
                        }
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Warns about audio latency based on the play buffer size reported by ExtApplication.
     */
    public void showAlertDelay() {
        // half of the play buffer size in bytes
        int bufSize = ((ExtApplication) getApplication()).getPlayBufferSizeInBytes() / 2;
        // Below 1024 bytes of half buffer, no warning is shown at all. For example, a buffer of
        // 1500 bytes gives 750 and returns here.
        if (bufSize < 1024) return;

        final LayoutInflater layoutInfl = getLayoutInflater();
        View messageAlertView = layoutInfl.inflate(R.layout.alert_dialog_delay, null);

        // get message text view
        TextView messageText = (TextView) messageAlertView.findViewById(R.id.message_delay_text);
        // set delay message
        messageText.setText(bufSize >= 2 * 1024 ? R.string.alert_message_delay_hard : R.string.alert_message_delay_medium);

        // get message link view
        TextView messageDelayText = messageAlertView.findViewById(R.id.message_delay);
        // LinkMovementMethod makes the links in the HTML string clickable inside the dialog.
        messageDelayText.setMovementMethod(LinkMovementMethod.getInstance());
        messageDelayText.setText(Html.fromHtml(getResources().getString(R.string.alert_delay_link)));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.std_warning_bold)
                .setView(messageAlertView)
                .setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.alert_delay_dont_show, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                        // Persisted so that onCreate stops calling this method.
                        preferences.edit().putBoolean("SharedPreference Message Delay", true).apply();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Non-cancelable prompt, so the user must pick one of the two buttons. OK builds an intent
     * from the invitation strings and app icon URI and starts it for a result.
     */
    public void showAlertInviteFriends() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.dialog_invitation_message)
                .setCancelable(false)
                .setNegativeButton(R.string.std_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new a.a_2(getString(R.string.invitation_title))
                                .a(getString(R.string.invitation_message))
                                .a(Uri.parse("android.resource://" + getPackageName() + "/drawable/ic_launcher"))
                                .b(getString(R.string.invitation_cta))
                                .a();
                        // Request code 8172 is not one that onActivityResult acts on; only 1000 is
                        // checked there.
                        startActivityForResult(intent, 8172);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Used for a first activation, when no profile is active. It refreshes the volume slider, then
     * requires a matching headset. It marks the profile active, runs AudioSystem setup and starts
     * the service without the restart extra. Returns false, with a dialog shown by checkHeadset,
     * when the route does not fit.
     */
    private boolean activateProfile(Profile profile) {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mDinamicSeek.setProgress(Math.round(100 * audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
        if (!checkHeadset(profile)) return false;

        // The active profile is saved before the service starts, because the service and the
        // broadcast handlers read it back through getActiveProfile.
        PetralexService.setActiveProfile(this, profile.uuid);
        new AudioSystem().setup();

        // Start the service
        startService(new Intent(this, PetralexService.class));

        return true;
    }

    /**
     * Variant used when a service may already be running (profile switch, mic change, resume). It
     * passes microphoneChanged as the "restart" extra and does not touch the volume slider.
     */
    private boolean activateProfile(Profile profile, boolean microphoneChanged) {
        if (!checkHeadset(profile)) return false;

        PetralexService.setActiveProfile(this, profile.uuid);
        new AudioSystem().setup();

        // Start the service
        startService(new Intent(this, PetralexService.class)
                .putExtra("restart", microphoneChanged));

        return true;
    }

    /**
     * Stops the service and resets the controls. Mic state goes to 2 and the gain slider to 0
     * rather than to a stored value. The SERVICE_STOPPED broadcast then refreshes the panel.
     */
    private void deactivateProfile() {
        petralexServiceBinder.stopService(new Intent(this, PetralexService.class));
        mMicSwitcherView.setState(2);
        mGainSeek.setProgress(0);

        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mDinamicSeek.setProgress(Math.round(100 * audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
    }

    /**
     * Device label for analytics. Bluetooth takes precedence over wired. A wired device counts as
     * a headset only when hasMic returns exactly 1, and as headphones otherwise.
     */
    private String getCurrentDevice() {
        if (AudioSystem.isBluetoothDeviceConnected()) {
            return "bluetooth";
        } else if (AudioSystem.isWiredDeviceConnected()) {
            if (ExtApplication.hasMic() == 1) {
                return "headset";
            } else {
                return "headphone";
            }
        } else {
            return "none";
        }
    }

    /**
     * Analytics label for the stored fitting formula: 0 to 3 map to the four names, and 3 is the
     * default. Any other stored value yields an empty string.
     */
    private String getAmplification() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        int algorithm = preferences.getInt("SharedPreference Petralex Formula", 3);
        String type = "";
        switch (algorithm) {
            case 0:
                type = "nal";
                break;
            case 1:
                type = "berger";
                break;
            case 2:
                type = "pogo";
                break;
            case 3:
                type = "petralex";
                break;
        }
        return type;
    }

    /**
     * Rebuilds the whole profile list on each resume, so edits made in other activities show up.
     * It also registers the receiver that onPause removes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SERVICE_STARTED");
        intentFilter.addAction("SERVICE_RESTARTED");
        intentFilter.addAction("SERVICE_STOPPED");
        intentFilter.addAction("HEADSET_PLUGGED");
        intentFilter.addAction("HEADSET_UNPLUGGED");
        intentFilter.addAction("BLUETOOTH_PLUGGED");
        intentFilter.addAction("BLUETOOTH_UNPLUGGED");
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");

        registerReceiver(mBroadcastReceiver, intentFilter);

        // Resets the panel before the maps are replaced. On the first resume profiles is still
        // null and only the select panel is shown; later resumes dim the rows from the previous
        // build.
        setActiveProfileInfo(null);

        final LinearLayout profileListContainer = (LinearLayout) query.a(R.id.profileContainer).a();
        profileListContainer.removeAllViews();

        profiles = ProfileCollection.getInstance(getApplicationContext()).getAllProfilesAsHashMap();
        iconList = new HashMap<>();
        containersList = new HashMap<>();

        final LayoutInflater layoutInflater = LayoutInflater.from(this);

        for (final Profile profile : profiles.values()) {
            final RelativeLayout profileContainer = (RelativeLayout) layoutInflater.inflate(R.layout.view_profile, null);

            ImageView iconView = (ImageView) profileContainer.findViewById(R.id.icon);
            final ImageView bluetoothView = (ImageView) profileContainer.findViewById(R.id.bluetooth);
            bluetoothView.setAlpha(0.5f);
            TextView nameView = (TextView) profileContainer.findViewById(R.id.name);
            nameView.setAlpha(0.5f);

            // An already active profile is restored only while some headset route is on. The
            // restore is delayed 200 ms and runs after this loop has filled iconList and
            // containersList, which setActiveProfileInfo needs.
            if ((AudioSystem.isWiredHeadsetOn() || AudioSystem.isBluetoothA2dpOn()) && profile.isActive(this)) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setActiveProfileInfo(profile);
                        setMicTypeSwitcher();
                        // If the service is not running, the active profile is started again with
                        // the restart extra; a running service is left as it is.
                        if (!PetralexService.isServiceRunning(MainActivity.this)) {
                            Log.e("MainActivity", "profile start");
                            activateProfile(profile, true);
                        } else {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                            float gain = prefs.getFloat("gain_value_" + profile.uuid, 0.16666667f);
                        }
                    }
                }, 200L);

            } else {
                // Any profile that is not restored resets the panels to the no-profile state; with
                // several profiles, the delayed restore above runs later and overrides this.
                query.a(R.id.blockMicLayoutView).a().setVisibility(View.VISIBLE);
                query.a(R.id.petralexActiveRoot).a().setVisibility(View.GONE);
                query.a(R.id.petralexSelectProfileRoot).a().setVisibility(View.VISIBLE);

                iconView.setImageResource(H.getDrawableResourceId(profile.icon, this));
            }


            int sens = profile.getBluetoothIconResourceId();
            // Zero means the profile has no Bluetooth icon resource, and the view keeps its layout
            // default.
            if (sens != 0) {
                bluetoothView.setImageResource(sens);
            }

            nameView.setText(profile.name);

            // Set the tag
            profileContainer.setTag(profile.uuid);

            // Set the listener
            profileContainer.setOnClickListener(new View.OnClickListener() {
                // All rows are disabled first so that rapid taps cannot trigger overlapping
                // activations. They are re-enabled 200 ms after the action, or from the dialog
                // when the profile file is missing.
                @Override
                public void onClick(final View view) {
                    for (RelativeLayout cv : containersList.values()) {
                        cv.setEnabled(false);
                    }

                    // Get the profile
                    final Profile clickedProfile = profiles.get((String) view.getTag());

                    // A profile whose file is missing cannot be used. The non-cancelable dialog
                    // removes its row from the screen and re-enables the other rows on OK.
                    if (!clickedProfile.fileExists(MainActivity.this)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle(R.string.std_warning_bold);
                        builder.setMessage(R.string.main_dialog_message_file_does_not_exixsts);
                        builder.setPositiveButton(R.string.std_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                                profileListContainer.removeView(profileContainer);

                                for (RelativeLayout cv : containersList.values()) {
                                    cv.setEnabled(true);
                                }
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();

                        return;
                    }


                    // Get the active profile
                    Profile activeProfile = PetralexService.getActiveProfile(MainActivity.this);

                    // Deactivate
                    if (activeProfile != null && activeProfile.uuid.equals(clickedProfile.uuid)) {
                        // Tapping the active profile turns it off.
                        deactivateProfile();
                        String firebaseParamName = "MAIN_DEACTIVATE_PROFILE";
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent(firebaseParamName, bundle);

                        // Change active profile
                    } else if (activeProfile != null && !activeProfile.uuid.equals(clickedProfile.uuid)) {
                        // Switching from another active profile uses the restart variant, so the
                        // running service reloads instead of being started fresh.
                        activateProfile(clickedProfile, true);
                        String firebaseParamName = "MAIN_ACTIVATE_PROFILE";
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_VALUE_STRING", getCurrentDevice());
                        bundle.putString("PARAM_AMPLIFICATION", getAmplification());
                        mFirebaseAnalytics.logEvent(firebaseParamName, bundle);

                        // Activate
                    } else {
                        // With nothing active, the plain variant starts the service and also
                        // refreshes the volume slider.
                        activateProfile(clickedProfile);
                        String firebaseParamName = "MAIN_ACTIVATE_PROFILE";
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_VALUE_STRING", getCurrentDevice());
                        bundle.putString("PARAM_AMPLIFICATION", getAmplification());
                        mFirebaseAnalytics.logEvent(firebaseParamName, bundle);
                    }

                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (RelativeLayout cv : containersList.values()) {
                                cv.setEnabled(true);
                            }
                        }
                    }, 200);
                }
            });


            profileListContainer.addView(profileContainer);
            iconList.put(profile.uuid, iconView);
            containersList.put(profile.uuid, profileContainer);
        }


        // The add-profile row is appended after all profile rows, so it always appears last.
        RelativeLayout addNewProfileContainer = (RelativeLayout) layoutInflater.inflate(R.layout.view_add_new_profile, null);

        profileListContainer.addView(addNewProfileContainer);

        a_2 addNewProfile = (a_2) query.a(R.id.addNewProfile);
        addNewProfile.a(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDallaLin();
            }
        });

        // Route filtering is applied only when a Bluetooth or wired route is on; otherwise every
        // row is shown.
        setProfileVisibilities(AudioSystem.isBluetoothA2dpOn() || AudioSystem.isWiredHeadsetOn());

        AppRater appRater = new AppRater(this);
        // Thresholds passed to AppRater are 3 days and 2 launches before the first prompt and 14
        // days before the second; show() is called on every resume with them.
        appRater.setDaysBeforePrompt(3);
        appRater.setDaysBeforeSecondPrompt(14);
        appRater.setLaunchesBeforePrompt(2);
        appRater.setPhrases(R.string.rate_dialog_title,
                R.string.rate_dialog_message,
                R.string.rate_dialog_rate_button,
                R.string.rate_dialog_later_button,
                R.string.rate_dialog_never_button);

        appRater.show();
    }

    /**
     * Logs the create-new event and opens the hearing test through an implicit action. It uses
     * request code 1000, the only code onActivityResult handles.
     */
    private void startDallaLin() {
        String firebaseParamName = "MAIN_CLICK_CREATE_NEW";
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(firebaseParamName, bundle);
        Intent intent = new Intent("com.evnovio.petralex.intent.action.TEST");
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a result from the hearing test that carries data. The first-profile notice
        // is shown only when the test marked this as the first profile and returned RESULT_OK.
        if (requestCode == 1000 && data != null) {
            if (data.getBooleanExtra("first_profile", false)) {
                if (resultCode == RESULT_OK) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.std_warning_bold);
                    builder.setMessage(R.string.main_dialog_message_first_profile_notification);
                    builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    /**
     * A Bluetooth profile needs A2DP on, and any other profile needs a wired headset on. A
     * mismatch shows a non-cancelable warning and returns false, so callers stop before touching
     * the service.
     */
    private boolean checkHeadset(Profile profile) {
        if (profile.isBluetoothProfile() && AudioSystem.isBluetoothA2dpOn()) {
            return true;
        } else if (!profile.isBluetoothProfile() && AudioSystem.isWiredHeadsetOn()) {
            return true;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.std_warning_bold);
            builder.setMessage(R.string.main_dialog_message_warning_need_headset);
            builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume; the receiver is not active while paused.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);

        // Kept for onKeyUp, which opens the overflow menu when the hardware menu key is pressed.
        this.mMenu = menu;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuActionSettings:
                startActivity(new Intent("com.evnovio.petralex.intent.action.SETTINGS"));
                return true;
            case R.id.menuActionTest:
                startDallaLin();
                return true;
            default:
                // Every other item, including the overflow entry itself, is also reported as
                // handled.
                return true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Sees every key event before onKeyDown. Any key other than back cancels a pending exit
        // toast and clears the flag, so two back presses must be consecutive.
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                if (exitToast != null) {
                    exitIsRunning = false;
                    exitToast.cancel();
                    exitToast = null;
                }
                break;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A repeated back press first hides the current toast. When the flag is already
                // set, super is called and the activity closes as usual.
                if (exitToast != null) {
                    exitToast.cancel();
                    exitToast = null;
                }
                if (!exitIsRunning) {
                    exitIsRunning = true;
                    exitToast = Toast.makeText(this, getResources().getString(R.string.std_press_again_to_exit), Toast.LENGTH_LONG);
                    exitToast.show();
                } else {
                    return super.onKeyDown(keyCode, event);
                }

                // Returning false without calling super keeps the activity open after the first
                // back press.
                return false;
            default:
                exitIsRunning = false;
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Maps the hardware menu key to opening the overflow item, once onCreateOptionsMenu has
        // stored the menu.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            if (mMenu != null) {
                mMenu.performIdentifierAction(R.id.menuActionOverflow, Menu.FLAG_ALWAYS_PERFORM_CLOSE);
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch cancels the pending exit, so a later back press shows the toast again instead
        // of closing.
        exitIsRunning = false;
        return super.dispatchTouchEvent(event);
    }
}
