/*
 * Watches the lesson pager's scroll state and finishes a pending page restore once the pager
 * settles. At that point it copies the pager's current page into three view-model indexes and asks
 * the activity to start lesson playback.
 */
package app.recording;

import app.pager.PageScrollListener;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

public final class LessonPageListener implements PageScrollListener
{
    public final LessonPagerFragment fragment;

    public LessonPageListener(LessonPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // State 0 is ViewPager's idle state. The work runs only after a swipe has fully settled,
        // and only while the fragment's restorePending flag is set.
        if (fragment.restorePending && state == 0) {
            // The same page number goes into savedPosition, profileIndex and currentIndex, so all
            // three agree before playback starts.
            fragment.viewModel.savedPosition = fragment.viewModel.profileIndex = fragment.viewModel.currentIndex = fragment.pager.getCurrentItem();
            ((LessonsActivity) fragment.callback).startLessonPlayback();
            // The flag is cleared afterwards, so later idle events do not restart playback.
            fragment.restorePending = false;
        }
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset)
    {
    }
}
