/*
 * A process-wide Dropbox sync manager, created lazily and holding the application context. Its
 * sync calls check the "use_dropbox" preference first, and Callback defines hooks for created,
 * updated and deleted Profile records.
 */
package com.evnovio.petralex.lib.dropbox;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evnovio.petralex.models.Profile;

public class DropboxManager {
    private static DropboxManager mInstance;
    private Context context;

    /**
     * Only the first caller's context is used; the application context is stored so that no
     * Activity is held by the singleton.
     */
    public static DropboxManager getInstance(Context context){
        if (mInstance == null) mInstance = new DropboxManager(context.getApplicationContext());
        return mInstance;
    }

    private DropboxManager(Context context){
        this.context = context;
    }

    public void startLink(Activity activity, int requestCode){

    }

    public boolean isAuthorized(){
        return false;
    }

    public void sync(){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Sync is skipped when the "use_dropbox" preference is absent or false.
        if (!settings.getBoolean("use_dropbox", false)) return;
    }

    public void sync(final Callback mCallback){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        if (!settings.getBoolean("use_dropbox", false)) return;
    }

    public void insertRecord(Profile rec){

    }

    public void updateRecord(Profile rec){

    }

    public void deleteRecord(Profile rec){

    }

    /**
     * Deletions pass only the record's uuid, while creates and updates pass the whole Profile.
     */
    public abstract static class Callback {
        public abstract void onCreate(Profile rec);
        public abstract void onUpdate(Profile rec);
        public abstract void onDelete(String uuid);
    }
}
