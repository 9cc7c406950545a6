/*
 * Launch screen. It installs a splash controller, picks a theme from the billing view model,
 * resets a registration counter and schedules reminder alarms, including a weekly repeating
 * broadcast to AlarmBroadcastReceiverAlways. Further startup is then handed to a
 * SplashStartObserver attached to the billing products flow. rotateBannerOption is a separate
 * static helper that cycles a stored banner index through the enabled banner flags.
 */
package com.evnovio.belraro.gui.activities.splash;

import app.base.BaseActivity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.h1_2;

import com.facebook.g0_2;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.service.AlarmBroadcastReceiverAlways;

import java.util.Calendar;

import app.billing.BillingViewModel;

import app.splash.SplashStartObserver;

import audio.VolumeTracker;

import app.recorder.RecorderCallbacks;

import app.reminder.ReminderScheduler;

import splashscreen.SplashController;
import splashscreen.SplashController31;

import prefs.AppPrefs;

import za.s0_2;

import remoteconfig.RemoteConfig;

public final class SplashActivity extends BaseActivity {

    /**
     * This is true from construction until onStop clears it.
     */
    public boolean active;
    public static final int initialCount = 0;

    public SplashActivity()
    {
        super();
        this.active = true;
    }

    /**
     * When the stored index is negative, this returns false without rotating. Otherwise it moves
     * to the next enabled banner and returns whether any banner is enabled.
     */
    public static final boolean rotateBannerOption(SplashActivity activity,
                                                   SharedPreferences prefs,
                                                   boolean visibleMode) {

        boolean isAdaptation0 = prefs.getBoolean("Shared Banner Adaptation", true);
        boolean isFreq = prefs.getBoolean("Shared Banner Freq Shift", true);
        boolean isLorranor = prefs.getBoolean("Shared Banner Lorranor", true);
        // The array order is Freq, Lorranor, Adaptation, so banners 1, 2 and 3 map to those flags
        // in that order.
        Boolean[] isExists = new Boolean[] { isFreq, isLorranor, isAdaptation0 };
        int defValue = -1;

        int bannerIndex = prefs.getInt("Shared Banner Options", defValue);

        // A negative value marks a skipped turn: it is flipped positive, so -2 becomes 2, and
        // false is returned. The default -1 for a missing key takes this path and stores 1.
        if (bannerIndex < 0) {
            bannerIndex *= -1;

            prefs.edit().putInt("Shared Banner Options", bannerIndex).apply();
            return false;

        } else {
            // Maps any non-negative index onto 1..3 as the next candidate: 0 gives 1, 2 gives 3
            // and 3 gives 1.
            int start = bannerIndex % 3 + 1;
            // With start 1, Freq off and Lorranor on, the loop stops at 2. If all flags are off,
            // it advances three times and ends back on start.
            int nextBanner = start;

            // skip to the next banner that is still enabled, at most one full round
            for(int b = 0; ! isExists[nextBanner - 1] && b < 3; nextBanner = nextBanner % 3 + 1) {
                b++;
            }
            // When visibleMode is false the value is stored negated, so the next call takes the
            // negative branch and returns false.
            prefs.edit().putInt("Shared Banner Options", !visibleMode ? -nextBanner : nextBanner).apply();

            return isAdaptation0 || isFreq || isLorranor;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        SplashController splashScreen;
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen = new SplashController31(this);
        } else {
            splashScreen = new SplashController(this);
        }
        splashScreen.install();

        splashScreen.setKeepOnScreenCondition(new RecorderCallbacks(this));

        BillingViewModel billingViewModel = (BillingViewModel) (new g0_2((h1_2) this)).p(BillingViewModel.class);

        // setTheme has to come before super.onCreate to affect the views created there, which is
        // why the view model is fetched first.
        if(billingViewModel.testMode) {
            this.setTheme(R.style.AppThemeFree);
        }
        super.onCreate(savedInstanceState);

        // counter
        SharedPreferences prefsApp =
                AppPrefs.getPreferences(ExtApplication.getAppContext());
        // The registration counter is overwritten with 0 on every launch.
        prefsApp.edit().putInt("Shared Preference Number Registration", initialCount).apply();

        //--- Remote config ---//

        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        s0_2.n(remoteConfig, "getInstance()");

        VolumeTracker volumeTracker = VolumeTracker.INSTANCE;

        // scheduler
        ReminderScheduler reminderScheduler = ReminderScheduler.instance;
        ReminderScheduler.enabled = true;
        ReminderScheduler.scheduleAlarm();



        //--- Weekly alarm ---//

        // Set the alarm here.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Seven days is 604,800,000 ms, which fits in an int, so neither the int arithmetic here
        // nor the cast below overflows.
        long weekly = 7 * 24 * 60 * 60 * 1000;

        calendar.add(Calendar.MILLISECOND, (int) weekly);

        // Here we set the pending intent as how we want the intent to be launched.
        Intent intent = new Intent(ExtApplication.getAppContext(), AlarmBroadcastReceiverAlways.class);

        int requestCode = 0;
        int flag = PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(ExtApplication.getAppContext(), requestCode, intent,
                flag);

        // Here we just clean up the last launched pending intent and cancel the old one.
        s0_2.l(ReminderScheduler.alarmManager);
        // With the same context, request code 0 and an equal intent, getBroadcast matches a
        // PendingIntent made on an earlier launch, so cancel clears that alarm before it is set
        // again.
        ReminderScheduler.alarmManager.cancel(pendingIntent);

        // Here we set the alarm to trigger notifications.
        int wakeUp = 1;
        long timeInMillis = calendar.getTimeInMillis();
        ReminderScheduler.alarmManager.setRepeating( wakeUp, timeInMillis, weekly,
                pendingIntent );

        SplashStartObserver observer = new SplashStartObserver(
                prefsApp,
                this,
                billingViewModel,
                remoteConfig );

        // The rest of startup is delegated to the observer, which is attached to productsFlow with
        // this activity.
        billingViewModel.productsFlow.e(this, observer);

    }


    //--- Activity ---//

    @Override
    public final void onStop() {
        super.onStop();

        // The flag is cleared after super.onStop and is never set back to true in this class.
        this.active = false;
    }
}
