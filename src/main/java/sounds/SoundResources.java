package sounds;

import com.evnovio.belraro.R;

/**
 * The sounds of the onboarding pages, one per page: the feature sound and the ASMR sound.
 * The raw files are plain tone placeholders shipped in res/raw.
 */
public final class SoundResources {
    public static final int[] FEATURE_SOUNDS = {R.raw.onboarding_feature_sound_1, R.raw.onboarding_feature_sound_2,
            R.raw.onboarding_feature_sound_3, R.raw.onboarding_feature_sound_4, R.raw.onboarding_feature_sound_5,
            R.raw.onboarding_feature_sound_6, R.raw.onboarding_feature_sound_7, R.raw.onboarding_feature_sound_8,
            R.raw.onboarding_feature_sound_9};
    public static final int[] ASMR_SOUNDS = {R.raw.onboarding_asmr_sound_1, R.raw.onboarding_asmr_sound_2,
            R.raw.onboarding_asmr_sound_3, R.raw.onboarding_asmr_sound_4, R.raw.onboarding_asmr_sound_5,
            R.raw.onboarding_asmr_sound_6, R.raw.onboarding_asmr_sound_7, R.raw.onboarding_asmr_sound_8,
            R.raw.onboarding_asmr_sound_9};

    private SoundResources() {
    }
}
