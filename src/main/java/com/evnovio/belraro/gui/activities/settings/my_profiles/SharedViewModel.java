/*
 * Keeps whatever profile.clone() returns for the given profile, or null when given null, in a
 * package-private field.
 */
package com.evnovio.belraro.gui.activities.settings.my_profiles;

import androidx.lifecycle.ViewModel;

import com.evnovio.belraro.models.profile.Profile;

public final class SharedViewModel extends ViewModel {

    Profile profile;

    public final void setProfile(Profile profile) {
        this.profile = profile != null ?
                profile.clone() :
                null;
    }
}
