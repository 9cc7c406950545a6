/*
 * Hosts the app's main screen, with a bottom radio-button bar, the fragment that fits the current
 * profile state, and several one-time prompts whose progress is kept in default shared
 * preferences. onCreate wires the views, asks for the notification permission on newer Android,
 * picks the starting tab and runs the three-day star-rating check. openInitialFragment and
 * showStartupDialogs choose which fragment to show; showStartupDialogs also steps a five-show
 * rate-prompt schedule gated by remote config and may open HearmoonActivity once. onResume and
 * onNewIntent keep the settings button and the stored intent current.
 */
package com.evnovio.belraro.gui.activities.main;

import app.base.BaseFragment;
import app.base.ToolbarActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.facebook.g0_2;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.hearmoon.HearmoonActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;

import app.observers.ObserverDispatcher;

import app.recording.CheckedChangeListener;


import belraro.settings.NavigationListener;
import belraro.settings.ProfileClickListener;
import belraro.settings.SettingsViewModel;

import ui.home.ActiveProfileFragment;
import ui.home.FragmentCallback;
import ui.home.HomeFragment;
import ui.home.MarkerInterface;
import ui.home.PagerFragmentHost;
import ui.home.ProfilePagerFragment;
import ui.home.SimpleFragmentHost;
import ui.home.WelcomeFragment;

import app.purchase.BackPressListener;

import app.icons.AppUtils;

import app.subscription2.DismissListener;
import app.subscription2.PositiveClickListener;

import activity.ActivityPermissions;

import content.ContextPermissions;

import resources.ResourceColors;

import java.util.List;

import remoteconfig.RemoteConfig;

public final class MainActivity extends ToolbarActivity implements NavigationListener, PagerFragmentHost, FragmentCallback, MarkerInterface, SimpleFragmentHost, BackPressListener {
  /**
   * Taken once in the constructor, so every later getLong call reads the same RemoteConfig
   * instance.
   */
  public final RemoteConfig remoteConfig;

  public RadioButton rbtnHome;
  public RadioButton rbtnPremium;

  public RadioButton rbtnMore;

  public SharedPreferences sharedPreferences;

  public SettingsViewModel sharedViewModel;

  /**
   * Stays -1 unless the launching intent carries the "Service Dictaphone" extra, which sets it to
   * 1.
   */
  public int tab = -1;

  /**
   * Passed to the star dialog's click listener as its starting selection.
   */
  public static final int NONE_SELECTED = 0;

  public MainActivity() {
    RemoteConfig remoteConfig = RemoteConfig.getInstance();
    this.remoteConfig = remoteConfig;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The layout is set before super.onCreate, so the base class's onCreate runs with these views
    // already inflated.
    setContentView(R.layout.activity_main);
    super.onCreate(savedInstanceState);

    // POST_NOTIFICATIONS is only a runtime permission from API 33 (TIRAMISU), so older devices
    // skip the request entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (ContextPermissions.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
          != PackageManager.PERMISSION_GRANTED) {
        // The request code here must equal the one onRequestPermissionsResult checks, or the
        // denial dialog never appears.
        ActivityPermissions.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, fixedCode);
      }
    }

    // Built on the application context, so these preferences are shared with the rest of the app
    // rather than tied to this activity.
    SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(ExtApplication.getAppContext());
    this.sharedPreferences = spref;

    g0_2 provider = new g0_2(this);
    sharedViewModel = (SettingsViewModel) provider.p(SettingsViewModel.class);

    View findViewById = findViewById(R.id.rbtn_menu_home);
    rbtnHome = (RadioButton) findViewById;
    rbtnPremium = (RadioButton) findViewById(R.id.rbtn_menu_premium);
    View findViewById2 = findViewById(R.id.rbtn_menu_settings);
    RadioButton settingsBtn = (RadioButton) findViewById2;

    rbtnMore = (RadioButton) findViewById(R.id.rbtn_menu_more);

    RadioButton premiumBtn = rbtnPremium;
    premiumBtn.setVisibility(View.VISIBLE);

    // Set up checked change listener for navigation
    RadioGroup bottomBar = (RadioGroup) findViewById(R.id.bottom_navigation);
    // The listener is attached before the initial setChecked call below, so selecting the starting
    // tab also goes through it.
    bottomBar.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

    // Handle intent extras for initial tab selection
    Intent intent = getIntent();
    RadioButton initialButton;
    // A launch with this extra opens on the More tab; any other launch, including one without
    // extras, opens on Home.
    if (intent.getBooleanExtra("Service Dictaphone", false)) {
      tab = 1;
      initialButton = rbtnMore;
    } else {
      initialButton = rbtnHome;
    }
    initialButton.setChecked(true);

    // Handle rating logic
    long currentTime = System.currentTimeMillis();
    SharedPreferences pref = sharedPreferences;
    long defaultRateTime = -1;
    // The rate-time key has three states: -1 (absent) means first launch, -100 means the star
    // dialog was already shown, and any other value is the first-launch timestamp in milliseconds.
    long savedRateTime = pref.getLong("Shared Preference Rate Time", defaultRateTime);
    // On first launch only the current time is stored; no dialog appears yet.
    if (savedRateTime == defaultRateTime) {
      SharedPreferences pref2 = sharedPreferences;
      pref2.edit().putLong("Shared Preference Rate Time", currentTime).apply();
    } else if (savedRateTime != -100) {
      long timeDiff = currentTime - savedRateTime;
        // 86,400,000 ms is one day, so the dialog needs more than three days since first launch;
        // saved at T, a launch at T + 3 days + 1 ms shows it.
        if (timeDiff > (long) 3 * 86_400_000L) {
        SharedPreferences pref3 = sharedPreferences;
        // -100 is written before the dialog is built, so the dialog is never shown on a later
        // launch even if this one is closed early.
        pref3.edit().putLong("Shared Preference Rate Time", -100).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.menu_dialog_next, null);
        ImageView[] starViews = new ImageView[5];
        View findViewById3 = view.findViewById(R.id.iv_star1);
        starViews[0] = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.iv_star2);
        starViews[1] = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.iv_star3);
        starViews[2] = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.iv_star4);
        starViews[3] = (ImageView) findViewById6;
        View findViewById7 = view.findViewById(R.id.iv_star5);
        starViews[4] = (ImageView) findViewById7;
        // One listener instance is shared by all five stars and receives the whole array, so it
        // can update every star from any click.
        ProfileClickListener listener = new ProfileClickListener(starViews, this, dialog, NONE_SELECTED);
        for (int i = 0; i < 5; i++) {
          starViews[i].setOnClickListener(listener);
        }
        dialog.setView(view);
        dialog.show();
      }
    }


    // Set up premium button activation logic (if not first time)
    SharedPreferences premiumFirstPref = sharedPreferences;
    boolean premiumFirstTime = premiumFirstPref.getBoolean("Shared Preference Premium First Time", false);
    // The premium button stays activated until the "Premium First Time" flag is stored as true; a
    // missing flag counts as false.
    if (!premiumFirstTime) {
      RadioButton premiumBtn2 = rbtnPremium;
      premiumBtn2.setActivated(true);
    }

    // Observe recorder state
    MediaManager.INSTANCE.getBelraroRecorder().state().observe(this, new ObserverDispatcher(this, 7));
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An empty result array, which happens when the request is interrupted, is ignored rather than
    // treated as a denial.
    if (requestCode == fixedCode && (grantResults.length != 0)) {
      if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_revise_settings))
                .setMessage(getString(R.string.message_notification_permission))
                .setPositiveButton(getString(R.string.btn_ok), null)
                .show();
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Read on every resume, so the settings button comes back enabled as soon as a profile exists
    // after returning from another screen.
    boolean isEmpty = ProfileRepository.instance.profiles.isEmpty();
    View settingsBtn = findViewById(R.id.rbtn_menu_settings);
    settingsBtn.setEnabled(!isEmpty);
  }

  public final void openInitialFragment() {
    SettingsViewModel vm = sharedViewModel;
    Profile currentProfile = vm.belraroEffect.getCurrentProfile();
    BaseFragment fragmentToOpen;

    // Check if profile exists
    boolean isProfileSet = currentProfile != null;


    // A current profile leads to HomeFragment when AppUtils.isInitialized is set, else
    // ActiveProfileFragment; with no current profile, a non-empty profile list gives
    // ProfilePagerFragment, and a null or empty list gives WelcomeFragment.
    if (isProfileSet) {
      fragmentToOpen = AppUtils.isInitialized ? new HomeFragment() : new ActiveProfileFragment();
    } else {
      // Check if there are profiles
      SettingsViewModel vm2 = sharedViewModel;
      boolean hasProfiles = vm2.profiles.getValue() != null && !((List) vm2.profiles.getValue()).isEmpty();

      if (hasProfiles) {
        fragmentToOpen = new ProfilePagerFragment();
      } else {
        fragmentToOpen = new WelcomeFragment();
      }
    }

    replaceFragment(fragmentToOpen, false);
  }

  public final void showStartupDialogs() {
    if (AppUtils.isInitialized) {
      // The flag is cleared before the pager is shown, so a later openInitialFragment with a
      // current profile opens ActiveProfileFragment instead of HomeFragment.
      AppUtils.isInitialized = false;
    }
    replaceFragment(new ProfilePagerFragment(), false);

    boolean needRateAfterProfile = sharedPreferences.getBoolean("SP_RA_NEED_AFTER_PROFILE", true);
    boolean shouldShowRate = false;
    // The whole rate schedule is skipped unless the remote value is exactly 3.
    if (remoteConfig.getLong("ShowAndroidRate") == 3) {
      if (sharedPreferences.getBoolean("SP_RA_NEED", true)) {
        long now = System.currentTimeMillis();
        long lastShown = sharedPreferences.getLong("SP_RA_LAST_SHOWN", 0L);
        long threeDays = 3L * 86_400_000L;
        int countShown = sharedPreferences.getInt("SP_RA_COUNT_SHOWN", 0);
        // The rate prompt is shown at once, then after one day, then every three days, five times in all
        switch (countShown) {
          case 0:
            sharedPreferences.edit().putInt("SP_RA_COUNT_SHOWN", 1).apply();
            sharedPreferences.edit().putLong("SP_RA_LAST_SHOWN", now).apply();
            shouldShowRate = true;
            break;
          case 1:
            if (now >= (lastShown + 86_400_000L)) {
              sharedPreferences.edit().putInt("SP_RA_COUNT_SHOWN", 2).apply();
              sharedPreferences.edit().putLong("SP_RA_LAST_SHOWN", now).apply();
              shouldShowRate = true;
            }
            break;
          case 2:
          case 3:
          case 4:
            if (now >= (lastShown + threeDays)) {
              // On the fifth show SP_RA_NEED becomes false instead of the count advancing, which
              // stops all later checks.
              if (countShown == 4) {
                sharedPreferences.edit().putBoolean("SP_RA_NEED", false).apply();
              } else {
                sharedPreferences.edit().putInt("SP_RA_COUNT_SHOWN", countShown + 1).apply();
                sharedPreferences.edit().putLong("SP_RA_LAST_SHOWN", now).apply();
              }
              shouldShowRate = true;
            }
            break;
          default:
        }
      }

      // The schedule counters above advance even when SP_RA_NEED_AFTER_PROFILE is false; that flag
      // only decides whether this call shows the dialog.
      if (shouldShowRate && needRateAfterProfile) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.title_like_belraro);
        dialogBuilder.setMessage(R.string.text_like_belraro);
        dialogBuilder.setPositiveButton(R.string.btn_yes, new PositiveClickListener(this, 1));
        dialogBuilder.setNegativeButton(R.string.btn_no, new DismissListener(4));
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // The buttons are recolored after show(); -1 and -2 are the ids of the positive and
        // negative buttons set on the builder above.
        alertDialog.getButton(-1).setTextColor(ResourceColors.getColor(getResources(), R.color.main_green_color, null));
        alertDialog.getButton(-2).setTextColor(ResourceColors.getColor(getResources(), R.color.main_green_color, null));
      }
    }

    // Reset shared preference
    sharedPreferences.edit().putBoolean("SP_RA_NEED_AFTER_PROFILE", false).apply();

    // Hearmoon logic
    long bannerNum = remoteConfig.getLong("BannerNum");
    boolean showHearmoonAfterProfile = sharedPreferences.getBoolean("show_hearmoon_after_profile", true);
    boolean stopHearmoon = sharedPreferences.getBoolean("stop_hearmoon", false);

    // HearmoonActivity opens only when BannerNum is nonzero, it has not yet been opened after a
    // profile, and stop_hearmoon is not set.
    if (bannerNum != 0L && showHearmoonAfterProfile && !stopHearmoon) {
      // The flag is cleared before the activity starts, so a second call never opens it again.
      sharedPreferences.edit().putBoolean("show_hearmoon_after_profile", false).apply();
      startActivity(new Intent(this, HearmoonActivity.class));
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    boolean completed = intent.getBooleanExtra("ht_completed_extra", false);
    if (completed) {
      // The stored intent is replaced only when the completion extra is true; any other new intent
      // leaves getIntent returning the earlier one.
      setIntent(intent);
    }
  }
}
