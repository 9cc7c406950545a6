/*
 * FragmentActivity base that swaps content fragments in the container with id fragment and, like
 * ExActivity, binds PetralexService in onResume and unbinds it in onPause. The fragment helpers
 * use the platform FragmentManager from getFragmentManager, so they work with android.app.Fragment
 * instances.
 */
package com.evnovio.petralex.extend.views;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.FragmentActivity;
import android.view.MenuItem;

import com.evnovio.petralex.R;
import com.evnovio.petralex.lib.dropbox.DropboxManager;
import com.evnovio.petralex.services.PetralexService;

public class ExFragmentActivity extends FragmentActivity {

    /**
     * Set asynchronously in onServiceConnected; null until the first bind completes.
     */
    public PetralexService petralexServiceBinder;
    protected DropboxManager dropboxManager;

    public void setFragment (Object fragment) {
        // Convenience overload passing false for addToStack.
        setFragment(fragment, false);
    }

    public void setFragment (Object fragment, boolean addToStack) {
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Any object that is not an android.app.Fragment fails this cast with ClassCastException.
        transaction.replace(R.id.fragment, (Fragment)fragment);
        // commit schedules the transaction rather than running it at once, so getFragment called
        // right after may still return the previous fragment.
        transaction.commit();
    }

    public Object getFragment () {
        FragmentManager fragmentManager = getFragmentManager();
        // Returns whatever fragment currently occupies the container, or null if none has been
        // placed.
        return fragmentManager.findFragmentById(R.id.fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike ExActivity this does not call super first; home finishes the activity and all
        // other items return false.
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return false;
        }

        return true;
    }

    public ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder binder) {
            PetralexService.MyBinder b = (PetralexService.MyBinder) binder;
            petralexServiceBinder = b.getService();
        }

        public void onServiceDisconnected(ComponentName className) {

        }
    };

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dropboxManager = DropboxManager.getInstance(this);

    }

    @Override
    protected void onResume () {
        super.onResume();

        Intent servise =  new Intent(this, PetralexService.class);

        bindService(servise, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();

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
