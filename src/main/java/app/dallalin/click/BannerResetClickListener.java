/*
 * Click handler for the banner's reset text. It writes false under the preference key chosen from
 * the variant, then opens the main screen through BannerFragment.navigateToMain. This matches
 * BannerResetCallback's true branch, without dismissing progress.
 */
package app.dallalin.click;

import android.content.SharedPreferences;
import android.view.View;

import za.s0_2;

public final class BannerResetClickListener implements View.OnClickListener {

    public final BannerFragment fragment;
    public final int optionIndex;
    public final SharedPreferences preferences;

    public BannerResetClickListener(BannerFragment bannerFragment, int flag, SharedPreferences sharedPreferences) {
        this.fragment = bannerFragment;
        this.optionIndex = flag;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View view) {
        int zaproResetFlag = BannerFragment.defaultFlag;
        BannerFragment fragment = this.fragment;
        s0_2.o(fragment, "this$0");

        int flag = this.optionIndex;
        // Same mapping as BannerResetCallback: variants 2 and 3 have their own keys, and every
        // other variant shares the Freq Shift key.
        String zaproResetKey = flag != 2 ? flag != 3 ? "Shared Banner Freq Shift" : "Shared Banner Adaptation" : "Shared Banner Lorranor";

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so code reading these preferences after navigation already sees false.
        preferences.edit().putBoolean(zaproResetKey, false).apply();
        fragment.navigateToMain();
    }
}
