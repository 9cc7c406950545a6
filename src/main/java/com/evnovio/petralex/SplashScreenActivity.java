/*
 * Shows the splash screen, requests storage and audio permissions, and then forwards to either the
 * main screen or the start screen. goAhead runs once the permissions are in place: it reads the
 * installation ID and calls nextActivity, which picks the target from the is_already_shown
 * preference. onDestroy sets that preference to true, so later launches go to the main screen.
 * onActivityResult handles request code 0 by syncing on a background thread, or by turning off the
 * use_dropbox preference, and then also calls nextActivity.
 */
package com.evnovio.petralex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.a.a_2;
import com.evnovio.petralex.extend.views.ExActivity;
import com.evnovio.petralex.helpers.H;
import com.evnovio.petralex.helpers.InstallationID;
import com.evnovio.petralex.helpers.PermissionHelper;
import com.evnovio.petralex.lib.sa.AudioSystem;

import java.util.ArrayList;
import java.util.Calendar;

public class SplashScreenActivity extends ExActivity {

	/**
	 * Preference key read by nextActivity and set to true by onDestroy.
	 */
	private final String BKEY_SHOWN = "is_already_shown";
	/**
	 * Set by goAhead; onDestroy checks the ID only when it is non-null, that is, only after
	 * goAhead has run.
	 */
	private String mUUID = null;

	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();

		setContentView(R.layout.activity_splashscreen);

		a_2 query = new a_2(this);
		query.a(R.id.copywrongView).a(String.format(getString(R.string.splashscreen_copywrong_text), Calendar.getInstance().get(
                Calendar.YEAR)));

		// set logo image size depending on screen dimensions
		ImageView logoImage = query.a(R.id.logoImage).b();
		ViewGroup.LayoutParams layoutParams = logoImage.getLayoutParams();
		// The logo width is half the screen width and its bottom padding a tenth of the screen
		// height, for example 540 px and 192 px on a 1080 by 1920 screen.
		layoutParams.width = H.getSceenDimentions(this).x / 2;
		logoImage.setLayoutParams(layoutParams);
		logoImage.setPadding(0, 0, 0, H.getSceenDimentions(this).y / 10);

		// Check Audio Sources
		AudioSystem.checkDeviceConnections();

        ArrayList<String> permissions = new ArrayList<String>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        // goAhead runs here only when requestPermissions returns true; otherwise it waits for
        // onRequestPermissionsResult with the same request code.
        if (PermissionHelper.requestPermissions(this, permissions, 5237)) {
            goAhead();
        }
	}

    public void goAhead() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mUUID = InstallationID.getID(this);

        nextActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Must match the request code passed in onCreate.
        if (requestCode == 5237) {
            boolean permissionGranted = grantResults.length > 0;
            // Every result has to be granted; one denial sends the user to the app's permission
            // settings and closes the splash screen. An empty result array counts as not granted.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }
            if (permissionGranted) {
                goAhead();
            } else {
                PermissionHelper.showActivityPermissionSettings(this);
                finish();
            }
        }
    }

    public void nextActivity() {
        boolean isAlreadyShown = false;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Without preferences the splash counts as not yet shown, which sends the user to the
        // start screen.
        if (prefs != null) {
            isAlreadyShown = prefs.getBoolean(BKEY_SHOWN, false);
        }

        if (isAlreadyShown) {
            Intent mainIntent = new Intent("com.evnovio.petralex.intent.action.MAIN");
            // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back does not return
            // to the splash screen.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        } else {
            Intent startIntent = new Intent("com.evnovio.petralex.intent.action.START_ACTIVITY");
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startIntent);
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result of linking the Dropbox account
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {

				// The sync and the navigation after it run off the main thread, so the sync call
				// does not block the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {

						dropboxManager.sync();
                        nextActivity();
					}
				}).start();

			} else {
				// Something went wrong.
				Log.e("Dropbox", "Link to Dropbox failed or was cancelled.");

				SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(SplashScreenActivity.this).edit();
				prefs.putBoolean("use_dropbox", false);
				// commit writes synchronously, so the value is stored before nextActivity starts
				// the next screen.
				prefs.commit();
                nextActivity();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

    public void onDestroy() {

        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(SplashScreenActivity.this).edit();
        // Set on every destroy, including the finish after a permission denial, so the next launch
        // goes straight to the main screen.
        prefs.putBoolean(BKEY_SHOWN, true);
        prefs.commit();

        if (mUUID != null) {
            InstallationID.checkID(mUUID);
        }

        super.onDestroy();

    }

}
