package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.recording.LessonsFragment;

/** The lesson days pager: the arrows hide at the first page and at the last day that is open. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LessonsFragment fragment;
    public final int kind;

    public PageChangeListener(LessonsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.nextButton.setVisibility(position == fragment.pagerAdapter.currentDay - 1 ? View.INVISIBLE : View.VISIBLE);
        fragment.previousButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
