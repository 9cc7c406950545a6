package app.observers;

import android.content.DialogInterface;

import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;

import java.io.File;

import app.adapters.MyProfilesFragment;
import app.icons.AppUtils;
import engine.DectoneEffect;

/**
 * "Delete" in the dialog of My profiles (kind 1): the profile on the pager's page is stopped if it
 * runs, removed with its file, and the profile list is told.
 */
public final class DeleteProfileListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MyProfilesFragment fragment;
    public final DectoneEffect effect;

    public DeleteProfileListener(int kind, MyProfilesFragment fragment, DectoneEffect effect) {
        this.kind = kind;
        this.fragment = fragment;
        this.effect = effect;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Profile profile = (Profile) this.fragment.profiles.get(this.fragment.pager.getCurrentItem());
        Profile current = this.effect.getCurrentProfile();
        if (current != null && current.getUuid().equals(profile.getUuid())) {
            this.effect.stopProfile();
        }
        ProfileRepository repository = ProfileRepository.instance;
        repository.profiles.remove(profile.getUuid());
        new File(AppUtils.getAppDirectoryPath(), profile.getUuid() + ".ag.txt").delete();
        repository.profilesLiveData.setValue(0);
        dialog.cancel();
    }
}
