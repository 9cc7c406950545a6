/*
 * Runs the hearing test for the profile whose uuid arrives in the profile_uuid extra. Media
 * playback and recording are shut down first. A DallaLinFragment is then shown whose restored
 * flag mirrors the profile's belraro flag, and when that flag is false a BalanceHeadsetFragment is
 * also placed in a separate frame.
 */
package com.evnovio.belraro.gui.activities.settings.belraro;

import app.base.ToolbarActivity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnovio.belraro.R;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;

import app.dallalin.DallaLinCallbacks;
import app.dallalin.SetupViewModel;
import hearing.test.BalanceHeadsetFragment;
import hearing.test.BalanceHeadsetListener;
import hearing.test.DallaLinFragment;
import helpers.SharedViewModels;

public class BelraroActivity extends ToolbarActivity
        implements DallaLinCallbacks, BalanceHeadsetListener {

    //--- Activity ---//

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_belraro);
        super.onCreate(savedInstanceState);

        // Stop the profile and the recorder, then release the media resources
        MediaManager mediaManager = MediaManager.INSTANCE;
        mediaManager.getBelraroEffect().stopProfile();
        mediaManager.getBelraroRecorder().stopRecorder();
        // Resources are released only after both the effect and the recorder have been stopped.
        mediaManager.releaseResources();

        // getExtras() and the profile lookups below assume that the extra and the profile exist;
        // if either is missing, the result is a NullPointerException.
        String proUuid = getIntent().getExtras().getString("profile_uuid");

        DallaLinFragment belraroFragment = null;

        //--- GUI ---//

        ProfileRepository profileRepository = ProfileRepository.instance;
        boolean isRestored = profileRepository.getProfile(proUuid).getFlagBelraro();
        if (!isRestored) {

            // The a_belraro_frame view is made visible only on this branch, then a
            // BalanceHeadsetFragment is handed to it through the fragment manager returned by t().
            findViewById(R.id.a_belraro_frame).setVisibility(View.VISIBLE);
            FragmentManager fm = t();
            fm.getClass();
            FragmentTransaction ds = fm.beginTransaction();
            ds.replace(R.id.a_belraro_frame, new BalanceHeadsetFragment(), null);
            ds.commit();


            belraroFragment = new DallaLinFragment();
            belraroFragment.profile = profileRepository.getProfile(proUuid);
            belraroFragment.restored = false;

        } else {
            belraroFragment = new DallaLinFragment();
            belraroFragment.profile = profileRepository.getProfile(proUuid);
            belraroFragment.restored = true;
        }
        // Both branches reach here with the same profile; only restored differs.
        replaceFragment(belraroFragment, false);
    }

    //--- Test ---//

    @Override
    public final void onBalanceChecked() {
        findViewById(R.id.a_belraro_frame).setVisibility(View.GONE);
    }

    @Override
    public final void onCancelled() {
        finish();
    }

    // The answers of the test become the profile's Belraro thresholds, and the profile is saved again.
    @Override
    public final void onCompleted() {
        ProfileParams result = SharedViewModels.getViewModel(this, SetupViewModel.class).profile;
        Profile profile = ProfileRepository.instance.getProfile(getIntent().getExtras().getString("profile_uuid"));
        profile.addBelraroValues(result.left, result.right);
        ProfileRepository.instance.addProfile(profile);
        setResult(RESULT_OK);
        finish();
    }
}
