/*
 * Handles each Boolean emitted by the purchase flow that BannerFragment observes. It always
 * dismisses the activity's progress. On true, it also clears the preference flag tied to the
 * banner variant and moves on to the main screen.
 */
package app.dallalin.click;

import android.content.SharedPreferences;

import app.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BannerResetCallback extends Lambda implements Function1 {

    public final BannerFragment fragment;
    public final int optionIndex;
    public final SharedPreferences preferences;

    public BannerResetCallback(BannerFragment bannerFragment, int flag, SharedPreferences sharedPreferences) {
        super(1);
        this.fragment = bannerFragment;
        this.optionIndex = flag;
        this.preferences = sharedPreferences;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value must be a Boolean; a null value fails when it is unboxed.
        boolean isResetAllowed = ((Boolean) obj).booleanValue();
        BannerFragment fragment = this.fragment;

        // Дизмисим прогресс
        ((BaseActivity) fragment.requireActivity()).dismissProgress();

        // The host activity must be a BaseActivity for the cast above to succeed. On false, only
        // the progress is dismissed.
        if (isResetAllowed) {
            int flag = this.optionIndex;
            // Variant 2 maps to "Shared Banner Lorranor" and variant 3 to "Shared Banner
            // Adaptation". Every other value, including 1, maps to "Shared Banner Freq Shift".
            String zaproKey = flag != 2 ? flag != 3 ? "Shared Banner Freq Shift" : "Shared Banner Adaptation" : "Shared Banner Lorranor";

            preferences.edit().putBoolean(zaproKey, false).apply();
            fragment.navigateToMain();
        }
        return Unit.INSTANCE;
    }
}
