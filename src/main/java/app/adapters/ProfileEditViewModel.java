/*
 * Holds a single profile copy that the profile edit screens read and write.
 */
package app.adapters;

import androidx.lifecycle.ViewModel;

import com.evnovio.belraro.models.profile.Profile;

public final class ProfileEditViewModel extends ViewModel {
    public Profile profile;
}
