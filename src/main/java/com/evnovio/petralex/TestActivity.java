/*
 * Hosts a sequence of test fragments, starting with FragmentTestInstructions, and reacts to audio
 * routing, keys and the Up button according to which fragment is current. While resumed, it binds
 * to PetralexService and listens for HEADSET_UNPLUGGED and BLUETOOTH_UNPLUGGED broadcasts. onPause
 * undoes both, so binding and registration stay paired. An unplug during a FragmentTestProcess
 * pauses it and, once the user confirms, returns to the instructions. Back from the process
 * fragments is handed to their reallyExit, while back from FragmentTestSuccess returns RESULT_OK
 * with the isFirst flag to the caller.
 */
package com.evnovio.petralex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.evnovio.petralex.extend.views.ExFragmentActivity;
import com.evnovio.petralex.fragments.FragmentTestFinish;
import com.evnovio.petralex.fragments.FragmentTestInstructions;
import com.evnovio.petralex.fragments.FragmentTestProcess;
import com.evnovio.petralex.fragments.FragmentTestProcessBoth;
import com.evnovio.petralex.fragments.FragmentTestProcessL;
import com.evnovio.petralex.fragments.FragmentTestProcessLR;
import com.evnovio.petralex.fragments.FragmentTestProcessR;
import com.evnovio.petralex.fragments.FragmentTestSuccess;
import com.evnovio.petralex.services.PetralexService;

public class TestActivity extends ExFragmentActivity {

    /**
     * Set only in onServiceConnected, so it is null until the first bind completes.
     */
    public PetralexService petralexServiceBinder;
    /**
     * Keeps a second unplug broadcast, for example headset followed by Bluetooth, from pausing
     * again and stacking another dialog. It is cleared only when the dialog's OK is tapped.
     */
    private boolean mDialogShow = false;
    /**
     * Sent back as the first_profile extra when the user leaves from FragmentTestSuccess.
     */
    private boolean isFirst = false;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName className, IBinder binder) {
            petralexServiceBinder = ((PetralexService.MyBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the two actions registered in onResume reach this receiver, and either one is
            // handled the same way.
            if(intent.getAction() == null) return;

            unplugged();
        }
    };


    private void unplugged()
    {
        // An unplug only matters while a FragmentTestProcess is showing. On any other fragment the
        // broadcast is ignored.
        if(getFragment() instanceof FragmentTestProcess) {

            if(!mDialogShow) {
                mDialogShow = true;
                ((FragmentTestProcess) getFragment()).pause();

                // The dialog is not cancelable, so the user must tap OK. That is the only path
                // that resets mDialogShow and swaps back to the instructions fragment.
                AlertDialog.Builder builder = new AlertDialog.Builder(TestActivity.this);
                builder.setTitle(R.string.std_warning_bold);
                builder.setMessage(R.string.test_process_dialog_message_interrupted_process);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogShow = false;
                        setFragment(new FragmentTestInstructions());
                    }
                });

                builder.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hardware volume keys adjust the media stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.activity_test);
        setFragment(new FragmentTestInstructions());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:

                // Up button: each process fragment and FragmentTestFinish decides how to leave
                // through its own reallyExit. Any other fragment just finishes the activity.
                if(getFragment() instanceof FragmentTestProcessLR) {
                    ((FragmentTestProcessLR)getFragment()).reallyExit();
                } else if(getFragment() instanceof FragmentTestProcessL) {
                    ((FragmentTestProcessL)getFragment()).reallyExit();
                } else if(getFragment() instanceof FragmentTestProcessR) {
                    ((FragmentTestProcessR)getFragment()).reallyExit();
                } else if(getFragment() instanceof FragmentTestProcessBoth) {
                    ((FragmentTestProcessBoth)getFragment()).reallyExit();
                } else if(getFragment() instanceof FragmentTestFinish) {
                    ((FragmentTestFinish)getFragment()).reallyExit();
                } else {
                    finish();
                }

                return true;
        }
        // Other menu items are reported as unhandled, and super is not consulted.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(this, PetralexService.class);
        // BIND_AUTO_CREATE starts the service if it isn't running. The matching unbind is in
        // onPause.
        bindService(intent, mConnection, BIND_AUTO_CREATE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("HEADSET_UNPLUGGED");
        intentFilter.addAction("BLUETOOTH_UNPLUGGED");
        // Registered here and unregistered in onPause, so broadcasts are handled only while the
        // activity is resumed.
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindService(mConnection);
        unregisterReceiver(mBroadcastReceiver);
    }



    public void deactivateProfile()
    {
        // Requires petralexServiceBinder to be set, meaning the bind from onResume must already
        // have connected.
        petralexServiceBinder.stopService(new Intent(this, PetralexService.class));
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
        {
            // Lists the five fragments that need special handling on leave. The inner chain
            // handles four of them by type, so its final else runs only for FragmentTestFinish.
            if(getFragment() instanceof FragmentTestProcessLR || getFragment() instanceof FragmentTestProcessL || getFragment() instanceof FragmentTestProcessR || getFragment() instanceof FragmentTestProcessBoth || getFragment() instanceof FragmentTestFinish) {
                if(getFragment() instanceof FragmentTestProcessLR) {
                    ((FragmentTestProcessLR)getFragment()).reallyExit();
                } else if(getFragment() instanceof FragmentTestProcessL) {
                    ((FragmentTestProcessL)getFragment()).reallyExit();
                } else if(getFragment() instanceof FragmentTestProcessR) {
                    ((FragmentTestProcessR)getFragment()).reallyExit();
                } else if(getFragment() instanceof FragmentTestProcessBoth) {
                    ((FragmentTestProcessBoth)getFragment()).reallyExit();
                } else {
                    // Confirmation dialog: OK finishes the activity, and Cancel keeps the user on
                    // the finish screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(TestActivity.this);
                    builder.setTitle(R.string.std_warning_bold);
                    builder.setMessage(R.string.test_process_dialog_message_process_stop);
                    builder.setPositiveButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    builder.setNegativeButton(R.string.std_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
                // Returning without calling super skips the default key handling in
                // super.onKeyDown. The activity stays open unless the fragment or the dialog
                // closes it.
                return false;
            } else if(getFragment() instanceof FragmentTestSuccess) {

                // The result intent carries isFirst under first_profile for the caller that reads
                // the result.
                Intent intent = new Intent();
                intent.putExtra("first_profile", isFirst);
                setResult(Activity.RESULT_OK, intent);
                finish();

                return false;
            }
        }
        // Other keys and other fragments get the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Runs for every key event before onKeyDown. There is no action filter, so one volume-down
        // press passes here on both its down and up events.
        if(getFragment() instanceof FragmentTestProcess) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                FragmentTestProcess f = (FragmentTestProcess) getFragment();
                if(!f.isInterrupted()) {
                    f.showInterruptDialog();
                }
            }
        }

        // The event still goes on to super, so the volume change itself is not blocked.
        return super.dispatchKeyEvent(event);
    }
}
