/*
 * One pager adapter class serving four kinds of screen, chosen by which constructor runs. Kind 0
 * is the two ear tabs, kinds 1 and 2 are the playback pages of the two onboarding fragments, and
 * kind 3 is the local video guide. The kind field decides how the untyped pages array is cast in
 * getCount and getItem, so pages must hold the array type its kind set up. Kinds 1 to 3 build
 * their fragments up front, while kind 0 stores only the tab titles.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evnovio.belraro.gui.activities.videoGuideLocal.VideoGuideLocalActivity;

import app.billing.ui.OnboardingFragment2;
import app.billing.ui.OnboardingFragment3;
import app.billing.ui.PlaybackPageFragment;
import app.billing.ui.SoundSelectionFunction;
import app.factory.PageFactory;
import app.video.guide.VideoGuideFragment;
import app.video.guide.VideoGuideViewModel;
import za.Intrinsics;

/**
 * Pager adapter for the ear tabs, the onboarding playback pages and the local video guide pages.
 */

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    public final Object host;
    public final Object[] pages;
    public final int kind;

    /**
     * The second super argument is the FragmentPagerAdapter behavior flag. Kinds 0 and 3 pass 0,
     * the user-visible-hint behavior. Kinds 1 and 2 pass 1, so only the current page is resumed.
     */
    public FragmentTabAdapter(EarTestFragment f, FragmentManager fm) {
        super(fm, 0);
        kind = 0;
        host = f;
        pages = new String[]{f.getString(2131952720),
                f.getString(2131952721)};
    }


    public FragmentTabAdapter(OnboardingFragment2 f, FragmentManager fm) {
        super(fm, 1);
        kind = 1;
        this.host = f;
        int pc = f.pageCount;
        pages = new PlaybackPageFragment[pc];
        // One playback page per pageCount. Each gets the host's pageIndex and a
        // SoundSelectionFunction built with 0. The kind 2 constructor differs only in passing
        // pendingCallback and 1.
        for (int i = 0; i < pc; i += 1) {
            int defaultIndex = PlaybackPageFragment.DEFAULT_INDEX;
            pages[i] = PageFactory.newPlaybackPage(i, ((OnboardingFragment2) host).pageIndex, new SoundSelectionFunction((OnboardingFragment2) host, 0));
        }
    }

    public FragmentTabAdapter(OnboardingFragment3 f, FragmentManager fm) {
        super(fm, 1);
        this.kind = 2;
        this.host = f;
        int pc = f.pageCount;
        pages = new PlaybackPageFragment[pc];
        for (int i = 0; i < pc; i += 1) {
            int defaultIndex = PlaybackPageFragment.DEFAULT_INDEX;
            pages[i] = PageFactory.newPlaybackPage(i, f.pendingCallback, new SoundSelectionFunction(f, 1));
        }
    }


    public FragmentTabAdapter(VideoGuideLocalActivity videoGuideLocalActivity, FragmentManager fragmentManager) {
        super(fragmentManager, 0);
        this.kind = 3;
        this.host = videoGuideLocalActivity;
        int i = 0;
        VideoGuideViewModel localActivityViewModel = videoGuideLocalActivity.viewModel;
        Intrinsics.checkNotNull(localActivityViewModel);
        // The page count comes from the activity's view model, which must already be set when the
        // adapter is built. Each VideoGuideFragment gets its position as its mode.
        this.pages = new VideoGuideFragment[localActivityViewModel.pageCount];
        VideoGuideViewModel countViewModel = videoGuideLocalActivity.viewModel;
        Intrinsics.checkNotNull(countViewModel);
        while (i < countViewModel.pageCount) {
            VideoGuideFragment page = new VideoGuideFragment();
            page.mode = i;
            pages[i] = page;
            i++;
        }
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                // Kind 0 always has two tabs, the left and right ear titles fetched when the
                // adapter was built.
                return ((String[]) this.pages).length;
            case 1:
                return ((PlaybackPageFragment[]) this.pages).length;
            case 2:
                return ((PlaybackPageFragment[]) this.pages).length;
            default:
                return ((VideoGuideFragment[]) this.pages).length;
        }
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        switch (this.kind) {
            case 0:
                String str = ((String[]) this.pages)[i];
                Intrinsics.checkNotNullExpressionValue(str, "fragmentsTitle[position]");
                return str;
            default:
                // Only kind 0 has titles; every other kind returns null.
                return null;
        }
    }

    @Override
    public final Fragment getItem(int i) {
        switch (this.kind) {
            case 0: {
                int marker = ToneTestFragment.DEFAULT_TEST_CODE;
                // Kind 0 stores no fragments, so a fresh tone test page is made for the requested
                // position, 0 or 1. The other kinds return the instance built in their
                // constructor.
                return PageFactory.newToneTestFragment(i);
            }
            case 1: {
                PlaybackPageFragment playbackPageFragment = ((PlaybackPageFragment[]) this.pages)[i];
                Intrinsics.checkNotNull(playbackPageFragment);
                return playbackPageFragment;
            }
            case 2: {
                PlaybackPageFragment playbackPageFragment = ((PlaybackPageFragment[]) this.pages)[i];
                Intrinsics.checkNotNull(playbackPageFragment);
                return playbackPageFragment;
            }
            default:
                VideoGuideFragment videoGuidePage = ((VideoGuideFragment[]) this.pages)[i];
                Intrinsics.checkNotNull(videoGuidePage);
                return videoGuidePage;
        }
    }

}
