package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.billing.ui.OnboardingFragment2;
import app.billing.ui.OnboardingFragment3;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.videoGuideLocal.VideoGuideLocalActivity;

/**
 * Follows the sound-sample pages of the paywalls (kind 6 OnboardingFragment2, 7 OnboardingFragment3):
 * the dot of the page shown gets its active icon, the one left its inactive icon, and the arrows hide at
 * the first and the last page; on the video guide (kind 8, VideoGuideLocalActivity) the dot of the page shown
 * is marked, the pages are told which one is shown and the page's timer starts again.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final Object fragment;
    public final int kind;

    public PageChangeListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        if (kind == 8) {
            showGuidePage((VideoGuideLocalActivity) this.fragment, position);
            return;
        }
        if (kind == 6) {
            OnboardingFragment2 f = (OnboardingFragment2) this.fragment;
            if (f.binding == null) {
                return;
            }
            f.indicators[f.currentPage].setImageResource(f.inactiveIcons[f.currentPage]);
            f.indicators[position].setImageResource(f.activeIcons[position]);
            f.currentPage = position;
            f.binding.goBackBtn.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            f.binding.continueButton.setVisibility(position == f.pageCount - 1 ? View.INVISIBLE : View.VISIBLE);
            return;
        }
        OnboardingFragment3 f = (OnboardingFragment3) this.fragment;
        if (f.binding == null) {
            return;
        }
        f.pageImages[f.currentPage].setImageResource(f.stopIcons[f.currentPage]);
        f.pageImages[position].setImageResource(f.playIcons[position]);
        f.currentPage = position;
        f.binding.previousButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        f.binding.nextButton.setVisibility(position == f.pageCount - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    private static void showGuidePage(VideoGuideLocalActivity activity, int position) {
        for (int i = 0; i < activity.dots.length; i++) {
            activity.dots[i].setImageDrawable(activity.getDrawable(i == position ? R.drawable.text_gray_svg : R.drawable.video_guide_dot));
        }
        activity.viewModel.pageIndex.setValue(position);
        activity.viewModel.handler.removeCallbacks(activity.viewModel.autoAdvanceTask);
        activity.viewModel.handler.postDelayed(activity.viewModel.autoAdvanceTask, 8000L);
    }
}
