package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.evnovio.belraro.gui.customView.PageIndicator;

import promo2.PromoPagerFragment;

/**
 * The page callbacks of the app's ViewPager2 pagers under one name; kind selects the pager.
 * Kind 2: the promotion pager moves its page indicator along with the page being scrolled.
 */
public final class b_2 extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (kind == 2) {
            PromoPagerFragment fragment = (PromoPagerFragment) target;
            if (fragment.binding == null) {
                return;
            }
            PageIndicator indicator = (PageIndicator) fragment.binding.c;
            indicator.currentPage = position;
            indicator.pageOffset = positionOffset;
            indicator.invalidate();
        }
    }
}
