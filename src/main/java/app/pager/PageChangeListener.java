package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.billing.ui.OnboardingFragment3;

/**
 * Follows the sound-sample pages of the special-offer paywall: the dot of the page shown gets its
 * play icon, the one left gets its stop icon, and the arrows hide at the first and the last page.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final OnboardingFragment3 fragment;
    public final int kind;

    public PageChangeListener(OnboardingFragment3 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        OnboardingFragment3 f = this.fragment;
        if (f.binding == null) {
            return;
        }
        f.pageImages[f.currentPage].setImageResource(f.stopIcons[f.currentPage]);
        f.pageImages[position].setImageResource(f.playIcons[position]);
        f.currentPage = position;
        f.binding.previousButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        f.binding.nextButton.setVisibility(position == f.pageCount - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
