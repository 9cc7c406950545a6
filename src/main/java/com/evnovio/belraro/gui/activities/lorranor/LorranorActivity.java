/*
 * Stops the media manager's effect profile and recorder, releases its resources, then fills the
 * fragment container with either the test intro or the profile fragment, chosen by the stored
 * lorranorFreq setting.
 */
package com.evnovio.belraro.gui.activities.lorranor;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.ToolbarActivity;

import com.evnovio.belraro.R;
import com.evnovio.belraro.ndk.MediaManager;

import settings.AppSettings;

import lorranor.model.LorranorProfileFragment;
import lorranor.model.LorranorTestIntroFragment;

public final class LorranorActivity extends ToolbarActivity {

    public final AppSettings profileSetting = AppSettings.INSTANCE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lorranor);
        super.onCreate(savedInstanceState);

        // The effect profile and the recorder are both stopped before releaseResources is called
        // on the same manager.
        MediaManager mediaManager = MediaManager.INSTANCE;
        mediaManager.getBelraroEffect().stopProfile();
        mediaManager.getBelraroRecorder().stopRecorder();
        mediaManager.releaseResources();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An empty lorranorFreq value selects LorranorTestIntroFragment; any other value selects
        // LorranorProfileFragment. replace drops whatever fragment the container already holds.
        transaction.replace(R.id.fragment_container, "".equals(this.profileSetting.lorranorFreq.getValue()) ?
                new LorranorTestIntroFragment() : new LorranorProfileFragment(), null);
        transaction.setReorderingAllowed(true);
        transaction.commit();
    }
}
