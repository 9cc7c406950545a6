package app.factory;

import androidx.lifecycle.d0_2;

import app.adapters.ToneTestFragment;
import app.billing.ui.PlaybackPageFragment;
import callbacks.PlayPauseCallback;

/** Makes the pages of the app's pagers with the arguments each page keeps. */
public final class PageFactory {
    /** A sound-sample page of a paywall: its index, the index of the sample playing, and what plays it. */
    public static PlaybackPageFragment newPlaybackPage(int index, d0_2 playingIndex, PlayPauseCallback onPlayPause) {
        PlaybackPageFragment page = new PlaybackPageFragment();
        page.pageIndex = index;
        page.playingIndex = playingIndex;
        page.onPlayPause = onPlayPause;
        return page;
    }

    /** The threshold page of one ear (tab 0 and 1; the fragment counts its ears from 1). */
    public static ToneTestFragment newToneTestFragment(int index) {
        ToneTestFragment page = new ToneTestFragment();
        page.ear = index + 1;
        return page;
    }
}
