package engine;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evnovio.belraro.models.profile.Profile;

/**
 * The sound processor as the screens drive it: a profile is started and stopped on it, and it
 * tells which profile runs, which ear it favours and when the active profile changes.
 */
public interface DectoneEffect {
    boolean startProfile(String uuid);

    boolean stopProfile();

    Profile getCurrentProfile();

    void setObserverActiveProfile(LifecycleOwner owner, Observer observer);

    boolean isRightEar();

    void changeEar(boolean isRightEar);

    boolean changeMic(boolean fallback);
}
