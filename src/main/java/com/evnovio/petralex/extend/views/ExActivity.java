/*
 * Base activity that holds a connection to PetralexService while in the foreground: it binds in
 * onResume and unbinds in onPause, so each bind is paired with one unbind. onCreate obtains the
 * DropboxManager and FirebaseAnalytics instances for subclasses, and the home menu item closes the
 * activity.
 */
package com.evnovio.petralex.extend.views;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.petralex.lib.dropbox.DropboxManager;
import com.evnovio.petralex.services.PetralexService;

public class ExActivity extends Activity {

    /**
     * Null until the first onServiceConnected callback, which arrives asynchronously after
     * bindService; code running in onResume cannot rely on it yet.
     */
    public PetralexService petralexServiceBinder;
    protected DropboxManager dropboxManager;
    protected FirebaseAnalytics mFirebaseAnalytics;

    public ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder binder) {
            PetralexService.MyBinder b = (PetralexService.MyBinder) binder;
            petralexServiceBinder = b.getService();
        }

        public void onServiceDisconnected(ComponentName className) {

        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; only home is reported handled, and every other item
        // returns false so the menu system keeps looking for a handler.
        super.onOptionsItemSelected(item);

        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return false;
        }

        return true;
    }
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        dropboxManager = DropboxManager.getInstance(this);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
	}

    @Override
    protected void onResume () {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean useDropboxField = prefs.getBoolean("use_dropbox", false);

        Intent servise =  new Intent(this, PetralexService.class);

        // BIND_AUTO_CREATE creates the service if it is not running, so the connection can be made
        // on every resume.
        bindService(servise, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean useDropboxField = prefs.getBoolean("use_dropbox", false);

        unbindService(mConnection);
    }

    @Override
    public void onStart () {
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

}
