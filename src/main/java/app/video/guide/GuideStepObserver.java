/*
 * Routes LiveData changes to one of two actions picked by the integer kind, with two untyped
 * references whose types depend on that kind. For kind 0 they are a ViewPager and the guide
 * activity: each non-null value moves the pager one page forward, or finishes the activity once
 * the next page would reach the view model's page count. For other kinds they are a
 * SingleEventLiveData and a wrapped observer, which receives the value only while the pending flag
 * is set.
 */
package app.video.guide;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.evnovio.belraro.gui.activities.videoGuideLocal.VideoGuideLocalActivity;

import livedata.SingleEventLiveData;

import runtime.Intrinsics;

public final class GuideStepObserver implements Observer {
    /**
     * Fixed at construction; onChanged casts primary and secondary to the types this kind expects,
     * so a mismatched pair fails with ClassCastException.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public GuideStepObserver(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onChanged(Object t) {
        int kind = this.kind;
        Object secondary = this.secondary;
        Object primary = this.primary;
        // Kind 0 advances the guide pager; any other kind forwards a pending single event
        switch (kind) {
            case 0:
                ViewPager viewPager = (ViewPager) primary;
                VideoGuideLocalActivity videoGuideLocalActivity = (VideoGuideLocalActivity) secondary;
                Boolean value = (Boolean) t;
                int startPage = VideoGuideLocalActivity.START_PAGE;
                Intrinsics.checkNotNullParameter(videoGuideLocalActivity, "this$0");
                // Only null is ignored; a non-null Boolean advances whether it is true or false.
                if (value != null) {
                    int currentItem = viewPager.getCurrentItem() + 1;
                    VideoGuideViewModel videoGuideViewModel = videoGuideLocalActivity.viewModel;
                    Intrinsics.checkNotNull(videoGuideViewModel);
                    // Example: with pageCount 4 and the pager on item 3, the next index is 4, so
                    // the activity finishes instead of paging past the last page.
                    if (currentItem >= videoGuideViewModel.pageCount) {
                        videoGuideLocalActivity.finish();
                        break;
                    } else {
                        viewPager.setCurrentItem(currentItem, true);
                        break;
                    }
                }
                break;
            default:
                SingleEventLiveData singleEventLiveData = (SingleEventLiveData) primary;
                Observer observer = (Observer) secondary;
                int counter = SingleEventLiveData.counter;
                Intrinsics.checkNotNullParameter(singleEventLiveData, "this$0");
                Intrinsics.checkNotNullParameter(observer, "$observer");
                // compareAndSet reads and clears the flag in one atomic step, so a single pending
                // event reaches the wrapped observer once and later changes are dropped until the
                // flag is set again.
                if (singleEventLiveData.pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                    break;
                }
                break;
        }
    }
}
