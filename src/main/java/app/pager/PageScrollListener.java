package app.pager;

import androidx.viewpager.widget.ViewPager;

/** Follows a lesson pager's pages; the scroll is told without its offset in pixels. */
public interface PageScrollListener extends ViewPager.OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset);
    }
}
