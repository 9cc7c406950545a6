/*
 * Holds one ProfileParams for the setup flow in a ViewModel, which outlives configuration changes.
 */
package app.dallalin;

import androidx.lifecycle.ViewModel;

import com.evnovio.belraro.models.profile.ProfileParams;

public final class SetupViewModel extends ViewModel {
    public final ProfileParams profile = new ProfileParams();
}
