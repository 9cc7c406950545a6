/*
 * Serves a fixed list of ready-made icon pages to a ViewPager. getItem hands back the same
 * instances held in the list, so getItemAt reaches the fragments the pager shows.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/** The pages of the profile icon pager. */
public final class ProfilePagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<EarChartPageBase> pages;

    public ProfilePagerAdapter(FragmentManager fragmentManager, ArrayList<EarChartPageBase> pages) {
        // Only the current page is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    public final EarChartPageBase getItemAt(int position) {
        return this.pages.get(position);
    }

    @Override
    public final Fragment getItem(int position) {
        return this.pages.get(position);
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }
}
