package listeners;

import androidx.viewpager.widget.ViewPager;

import app.dallalin.DallaLinFragment;
import app.pager.PageScrollListener;
import app.recording.LessonPageListener;
import app.recording.LessonPagerFragment;
import app.recording.VideoLessonFragment;
import app.recording.VideoPageListener;
import audio.tone.SampleSink;

import com.evnovio.belraro.models.profile.Profile;

import pager.PageAdapterListener;

import ui.home.ProfilePagerFragment;

/** Shows the microphone level on the hearing test's noise view (kind 24); the noise test (kind 23) shows none. */
public final class NoiseLevelListener implements SampleSink, PageAdapterListener, StateChangeListener {
    public final Object owner;
    public final int kind;

    public NoiseLevelListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void write(short[] samples) {
        if (this.kind == 24 && ((DallaLinFragment) this.owner).noiseLevelView != null) {
            ((DallaLinFragment) this.owner).noiseLevelView.setData(samples);
        }
    }

    /**
     * Kind 29, the profile pager on Home: a tap on the middle profile switches the sound on with
     * it, a tap on one beside it brings that one to the middle.
     * Kinds 25 and 26, the lesson's sound and video pages: the profile tapped is brought to the
     * middle, and once the pager rests there its page listener opens the lesson with it.
     */
    @Override
    public final void showPage(int index) {
        if (this.kind == 25 || this.kind == 26) {
            ViewPager pager;
            PageScrollListener pageListener;
            if (this.kind == 25) {
                LessonPagerFragment fragment = (LessonPagerFragment) this.owner;
                fragment.restorePending = true;
                pager = fragment.pager;
                pageListener = new LessonPageListener(fragment);
            } else {
                VideoLessonFragment fragment = (VideoLessonFragment) this.owner;
                fragment.restorePending = true;
                pager = fragment.pager;
                pageListener = new VideoPageListener(fragment);
            }
            if (pager.getCurrentItem() != index) {
                pager.setCurrentItem(index);
            } else {
                pageListener.onPageScrollStateChanged(0);
            }
            return;
        }
        if (this.kind == 29) {
            ProfilePagerFragment fragment = (ProfilePagerFragment) this.owner;
            if (fragment.pager.getCurrentItem() != index) {
                fragment.pager.setCurrentItem(index);
                return;
            }
            fragment.sharedViewModel.currentProfile = (Profile) fragment.sharedViewModel.profiles.getValue().get(index);
            fragment.syncProfile();
        }
    }
}
