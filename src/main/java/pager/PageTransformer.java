package pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Shrinks and fades the icons beside the middle one. */
public final class PageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        float scale = 1.0f - 0.4f * Math.min(1.0f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
    }
}
