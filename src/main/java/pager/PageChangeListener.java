package pager;

import androidx.viewpager.widget.ViewPager;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.videoGuideLocal.VideoGuideLocalActivity;

import app.video.guide.VideoGuideViewModel;

/**
 * Page listener of the local video guide: marks the dot of the shown page, tells the pages which
 * one is shown and restarts the delayed move to the next page.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Object owner;
    public final int kind;

    public PageChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        VideoGuideLocalActivity activity = (VideoGuideLocalActivity) this.owner;
        for (int i = 0; i < activity.dots.length; i++) {
            activity.dots[i].setImageDrawable(activity.getDrawable(i == position ? R.drawable.text_gray_svg : R.drawable.video_guide_dot));
        }
        VideoGuideViewModel viewModel = activity.viewModel;
        viewModel.pageIndex.setValue(position);
        viewModel.handler.removeCallbacks(viewModel.autoAdvanceTask);
        viewModel.handler.postDelayed(viewModel.autoAdvanceTask, 8000L);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
