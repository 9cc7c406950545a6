/*
 * Advanced audio settings screen with two groups of four radio buttons, for compression type and
 * boost level, plus an AFBS switch, each stored in default shared preferences. Every change saves
 * its value and then restarts the Petralex service for the active profile, if there is one. The
 * restart happens only when a wired or Bluetooth A2DP headset is on; otherwise a warning dialog is
 * shown and the service is left as it is. While a radio change is applied, its group is disabled
 * under a wait dialog for 500 ms. The service is bound in onResume and unbound in onPause.
 */
package com.evnovio.petralex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Switch;

import com.a.a_2;
import com.evnovio.petralex.extend.views.ExActivity;
import com.evnovio.petralex.lib.sa.AudioSystem;
import com.evnovio.petralex.models.Profile;
import com.evnovio.petralex.services.PetralexService;

import java.util.ArrayList;

public class SettingsAdvancedSettings extends ExActivity {

    private a_2 $;

    /**
     * Set from the binder once the connection made in onResume is established;
     * onServiceDisconnected leaves it unchanged.
     */
    public PetralexService petralexServiceBinder;
    public ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            PetralexService.MyBinder binder = (PetralexService.MyBinder) service;
            petralexServiceBinder = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_advanced_settings);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        $ = new a_2(this);
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        final ArrayList<RadioButton> radioCompressionList = new ArrayList<RadioButton>();
        // The list order defines the stored values: compression1 is stored as 0, up to
        // compression4 as 3.
        radioCompressionList.add(((RadioButton) $.a(R.id.compression1).a()));
        radioCompressionList.add(((RadioButton) $.a(R.id.compression2).a()));
        radioCompressionList.add(((RadioButton) $.a(R.id.compression3).a()));
        radioCompressionList.add(((RadioButton) $.a(R.id.compression4).a()));
        for (final RadioButton compressionButton : radioCompressionList) {
            compressionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ProgressDialog progress = new ProgressDialog(SettingsAdvancedSettings.this);
                    progress.setCancelable(false);
                    progress.setIndeterminate(true);
                    progress.setMessage(getString(R.string.main_dialog_message_wait));
                    progress.show();
                    // Disables and unchecks the whole group, so only the clicked button ends up
                    // checked and no second click arrives during the restart. This loop variable
                    // shadows the captured button only inside the loop; the indexOf call below
                    // uses the captured one, which is the clicked button.
                    for (RadioButton compressionButton : radioCompressionList) {
                        compressionButton.setEnabled(false);
                        compressionButton.setChecked(false);
                    }
                    ((RadioButton)v).setChecked(true);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("compression_type", radioCompressionList.indexOf(compressionButton));
                    // commit writes before it returns, so the new type is already stored when
                    // restartPetralexService runs.
                    editor.commit();
                    restartPetralexService();
                    // After 500 ms the buttons are enabled again and the dialog is closed; this
                    // delay is fixed and does not wait for the service restart.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (RadioButton compressionButton : radioCompressionList) {
                                compressionButton.setEnabled(true);
                                progress.cancel();
                            }
                        }
                    }, 500);
                }
            });
            // Restores the stored index, default 0; setChecked does not trigger the click
            // listener, so opening the screen causes no restart.
            if (sp.getInt("compression_type", 0) == radioCompressionList.indexOf(compressionButton)) {
                compressionButton.setChecked(true);
            }
        }

        final ArrayList<RadioButton> radioBoostList = new ArrayList<RadioButton>();
        // Same scheme as compression: boost1 to boost4 are stored as 0 to 3 under "gain_type_new",
        // and the default 1 checks boost2.
        radioBoostList.add(((RadioButton) $.a(R.id.boost1).a()));
        radioBoostList.add(((RadioButton) $.a(R.id.boost2).a()));
        radioBoostList.add(((RadioButton) $.a(R.id.boost3).a()));
        radioBoostList.add(((RadioButton) $.a(R.id.boost4).a()));
        for (final RadioButton boostButton : radioBoostList) {
            boostButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ProgressDialog progress = new ProgressDialog(SettingsAdvancedSettings.this);
                    progress.setCancelable(false);
                    progress.setIndeterminate(true);
                    progress.setMessage(getString(R.string.main_dialog_message_wait));
                    progress.show();
                    for (RadioButton boostButton : radioBoostList) {
                        boostButton.setEnabled(false);
                        boostButton.setChecked(false);
                    }
                    ((RadioButton)v).setChecked(true);

                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("gain_type_new", radioBoostList.indexOf(boostButton));
                    editor.commit();
                    restartPetralexService();
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (RadioButton boostButton : radioBoostList) {
                                boostButton.setEnabled(true);
                                progress.cancel();
                            }
                        }
                    }, 500);

                }
            });
            if (sp.getInt("gain_type_new", 1) == radioBoostList.indexOf(boostButton)) {
                boostButton.setChecked(true);
            }
        }

        // Reads the flag under "qcq AFBS qcq" with default false, a separate key from the
        // "SharedPreference AFBS" used in SettingsActivity.
        $.a(R.id.switchAFBS).a(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("qcq AFBS qcq", false));
        ((Switch) $.a(R.id.switchAFBS).a()).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved with apply(), unlike the radio groups' commit(), so the write may still be
                // pending when the restart begins.
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("qcq AFBS qcq", isChecked);
                editor.apply();
                restartPetralexService();
            }
        });
    }

    private void restartPetralexService(){
        // With no active profile nothing is restarted, but the preference stays saved.
        Profile profile = PetralexService.getActiveProfile(this);
        if(profile != null){
            activateProfile(profile, true);
        }
    }

    private boolean activateProfile(Profile profile, boolean restart) {
        // Without a headset this returns before changing the active profile or starting the
        // service.
        if (!checkHeadset()) {
            return false;
        }
        // Records the profile's uuid as active, then starts the service with "restart" set to the
        // caller's flag.
        PetralexService.setActiveProfile(this, profile.uuid);
        // Started through this activity, so it does not depend on the bound service reference.
        startService(new Intent(this, PetralexService.class)
                .putExtra("restart", restart));
        return true;
    }

    private boolean checkHeadset() {
        // Either a wired headset or a Bluetooth A2DP route is accepted. The dialog is shown
        // asynchronously, so false is returned at once, before the user taps OK.
        if (!AudioSystem.isWiredHeadsetOn() && !AudioSystem.isBluetoothA2dpOn()) {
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
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding on every resume and unbinding on every pause keeps each bind paired with one
        // unbind; BIND_AUTO_CREATE creates the service if it is not running.
        bindService(new Intent(this, PetralexService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindService(mConnection);
    }
}
