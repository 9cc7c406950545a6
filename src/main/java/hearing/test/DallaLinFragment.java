package hearing.test;

import com.evnovio.belraro.models.profile.Profile;

import app.icons.AppUtils;
import audio.tone.ToneGenerator;

/**
 * The hearing test run again for one saved profile (BelraroActivity): the tones and answers of the
 * new-profile test, for the profile held here; restored tells that the profile has its Belraro
 * thresholds already. The balance picture plays toneGenerator at FREQUENCIES[frequencyIndex].
 */
public final class DallaLinFragment extends app.dallalin.DallaLinFragment {
    public static final double[] FREQUENCIES = AppUtils.testFrequencies;
    public Profile profile;
    public boolean restored;
    public int frequencyIndex;
    public ToneGenerator toneGenerator;
}
