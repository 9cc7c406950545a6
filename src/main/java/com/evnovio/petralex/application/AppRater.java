/*
 * The setters must supply the thresholds and the string resource ids before show(), which is
 * called once per launch. All state lives in the default SharedPreferences under app_rater_ keys,
 * so it survives restarts. The dialog's buttons write those keys: rate and never set the never
 * flag, and later records the current time.
 */
package com.evnovio.petralex.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Asks for a store rating once enough days and launches have passed since the first launch; "later"
 * asks again after the second delay, "never" stops asking.
 */
public class AppRater {
    /**
     * DAY is a long, so days times DAY is computed in long arithmetic and can't overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Activity activity;
    private final SharedPreferences prefs;
    private int daysBeforePrompt, daysBeforeSecondPrompt, launchesBeforePrompt;
    /**
     * These are string resource ids for the dialog and must be set with setPhrases before show.
     */
    private int title, message, rateButton, laterButton, neverButton;

    public AppRater(Activity activity) {
        this.activity = activity;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public void setDaysBeforePrompt(int days) {
        daysBeforePrompt = days;
    }

    public void setDaysBeforeSecondPrompt(int days) {
        daysBeforeSecondPrompt = days;
    }

    public void setLaunchesBeforePrompt(int launches) {
        launchesBeforePrompt = launches;
    }

    public void setPhrases(int title, int message, int rateButton, int laterButton, int neverButton) {
        this.title = title;
        this.message = message;
        this.rateButton = rateButton;
        this.laterButton = laterButton;
        this.neverButton = neverButton;
    }

    /** Counts this launch and shows the dialog when it is due. */
    public void show() {
        // Once never is set, show returns before counting, so the launch count stops growing.
        if (prefs.getBoolean("app_rater_never", false)) return;
        long now = System.currentTimeMillis();
        // On the first call the default, now, gets saved, which fixes the first-launch time from
        // then on.
        long first = prefs.getLong("app_rater_first_launch", now);
        int launches = prefs.getInt("app_rater_launches", 0) + 1;
        prefs.edit().putLong("app_rater_first_launch", first).putInt("app_rater_launches", launches).apply();
        long later = prefs.getLong("app_rater_later", 0);
        // After a "later" tap, only the second delay counts, measured from that tap, and launches
        // are ignored. Otherwise both limits must be met: with 3 days and 5 launches, the fifth
        // launch or any after it must come at least 72 hours after the first.
        boolean due = later > 0 ? now >= later + daysBeforeSecondPrompt * DAY
                : launches >= launchesBeforePrompt && now >= first + daysBeforePrompt * DAY;
        if (!due) return;
        // While the dialog is due and no button has been pressed, it appears on every launch.
        // Closing it with back records nothing.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(rateButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The flag is saved before the store opens, so the prompt never returns,
                        // even if no store can be opened.
                        prefs.edit().putBoolean("app_rater_never", true).apply();
                        rateApplication(activity);
                    }
                })
                .setNeutralButton(laterButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // This overwrites any earlier time, so each "later" restarts the second
                        // delay.
                        prefs.edit().putLong("app_rater_later", System.currentTimeMillis()).apply();
                    }
                })
                .setNegativeButton(neverButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        prefs.edit().putBoolean("app_rater_never", true).apply();
                    }
                })
                .show();
    }

    /** Opens the app's page in the store. */
    public static void rateApplication(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
