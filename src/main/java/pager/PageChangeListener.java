/*
 * Reacts when the pager settles on a page. For kind 5 it only forwards the position to the owner
 * as a profile; otherwise it resets every page to its plain icon and marks the settled one as
 * selected.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/** Shows the icon of the page that the pager settled on as the selected one. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final Fragment owner;
    public final int kind;

    public PageChangeListener(Fragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        if (this.kind == 5) {
            ((PageAdapterListener) this.owner).showProfile(position);
            return;
        }
        // Before the owner's view exists or after it is destroyed there is no pager to update.
        if (this.owner.getView() == null) {
            return;
        }
        ViewPager pager = (ViewPager) this.owner.getView().findViewById(2131428586);
        ProfilePagerAdapter adapter = (ProfilePagerAdapter) pager.getAdapter();
        // Every page is reset first, so only the settled one ends up selected.
        for (int i = 0; i < adapter.getCount(); i++) {
            EarChartPageBase page = adapter.getItemAt(i);
            page.currentDrawable = page.normalDrawable;
            if (page.iconView != null) {
                page.iconView.setImageDrawable(page.currentDrawable);
            }
        }
        adapter.getItemAt(position).showSelected();
    }
}
