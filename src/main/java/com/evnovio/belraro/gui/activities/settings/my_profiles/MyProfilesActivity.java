/*
 * Shows a MyProfilesFragment in the activity_profile layout, which is set before super.onCreate.
 * The activity also implements ProfilesHost.
 */
package com.evnovio.belraro.gui.activities.settings.my_profiles;

import app.base.ToolbarActivity;

import android.os.Bundle;

import com.evnovio.belraro.R;

import app.adapters.MyProfilesFragment;
import app.adapters.ProfilesHost;

public class MyProfilesActivity extends ToolbarActivity implements
        ProfilesHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profile);
        super.onCreate(savedInstanceState);

        replaceFragment(new MyProfilesFragment(), false);
    }

}
