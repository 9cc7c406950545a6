/*
 * Reacts to two pieces of shared lesson state for the lesson screen. One handles the current
 * lesson index and the other handles the completion flag, with the `kind` value given at
 * construction choosing which. For an index, it loads that lesson's thumbnail and title from the
 * view model's assets, switches the auto-play toggle on, and shows or hides the two step buttons
 * according to where the index sits in the list. For a true completion flag, it asks the hosting
 * lessons activity to finish the lesson and move on.
 */
package app.recording;

import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;

import app.observers.LessonHost;
import app.observers.RecordViewModel;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

import content.LessonAssets;

import runtime.Intrinsics;

public final class LessonDataObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 handles index updates, and any other value handles the
     * completion flag.
     */
    public final int kind;
    public final LessonFragment fragment;

    public LessonDataObserver(LessonFragment lessonFragment, int n) {
        this.kind = n;
        this.fragment = lessonFragment;
    }

    @Override
    public final void onChanged(Object object) {
        // The fragment registers these observers in onCreate with itself as lifecycle owner, so by
        // the time a value is delivered its views have been created and the checkNotNull calls on
        // them pass.
        int n = kind;
        LessonFragment lessonFragment = fragment;
        switch (n) {
            case 0: {
                Integer index = (Integer) object;
                n = LessonFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(lessonFragment, "this$0");
                // A null index leaves the screen as it is.
                if (index != null) {
                    ImageView thumbnail = lessonFragment.thumbnail;
                    Intrinsics.checkNotNull(thumbnail);
                    RecordViewModel viewModel = lessonFragment.sharedViewModel;
                    Intrinsics.checkNotNull(viewModel);
                    LessonAssets assets = viewModel.assets;
                    Intrinsics.checkNotNull(assets);
                    // The same index selects both the thumbnail URI and the title, so `titles`
                    // must have an entry for every index that can be published.
                    thumbnail.setImageURI(Uri.parse(assets.thumbnailUri(index)));
                    TextView titleText = lessonFragment.titleText;
                    Intrinsics.checkNotNull(titleText);
                    viewModel = lessonFragment.sharedViewModel;
                    Intrinsics.checkNotNull(viewModel);
                    assets = viewModel.assets;
                    Intrinsics.checkNotNull(assets);
                    int position = index;
                    titleText.setText(assets.titles[position]);
                    CompoundButton toggle = lessonFragment.autoPlayToggle;
                    Intrinsics.checkNotNull(toggle);
                    // The toggle is only switched on here, never off; if it is already checked
                    // nothing changes, so no tag is left behind.
                    if (!toggle.isChecked()) {
                        // the tag tells the listener that this change comes from code
                        View toggleView = lessonFragment.autoPlayToggle;
                        Intrinsics.checkNotNull(toggleView);
                        // setChecked(true) fires LessonToggleListener; the tag makes that listener
                        // clear the tag and skip calling setPlaying.
                        toggleView.setTag(Boolean.TRUE);
                        ToggleButton button = lessonFragment.autoPlayToggle;
                        Intrinsics.checkNotNull(button);
                        button.setChecked(true);
                    }
                    viewModel = lessonFragment.sharedViewModel;
                    Intrinsics.checkNotNull(viewModel);
                    assets = viewModel.assets;
                    Intrinsics.checkNotNull(assets);
                    int length = assets.titles.length;
                    int current = index;
                    // With 5 titles, index 0 hides forward and shows rewind, index 4 shows forward
                    // and hides rewind, and indexes 1 to 3 show both. A single title counts as
                    // index 0, because that test comes first.
                    if (current == 0) {
                        View forward = lessonFragment.forwardButton;
                        Intrinsics.checkNotNull(forward);
                        forward.setVisibility(4);
                    } else {
                        if (current == length - 1) {
                            View forward = lessonFragment.forwardButton;
                            Intrinsics.checkNotNull(forward);
                            forward.setVisibility(0);
                            View rewind = lessonFragment.rewindButton;
                            Intrinsics.checkNotNull(rewind);
                            rewind.setVisibility(4);
                            // Returns early so the shared line below does not make rewind visible
                            // again.
                            return;
                        }
                        View forward = lessonFragment.forwardButton;
                        Intrinsics.checkNotNull(forward);
                        forward.setVisibility(0);
                    }
                    View rewind = lessonFragment.rewindButton;
                    Intrinsics.checkNotNull(rewind);
                    rewind.setVisibility(0);
                }
                return;
            }
            default: {
                Boolean completed = (Boolean) object;
                n = LessonFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(lessonFragment, "this$0");
                // Only an explicit true triggers the advance; false and null do nothing.
                if (completed != null && completed) {
                    LessonHost host = lessonFragment.hostActivity;
                    Intrinsics.checkNotNull(host);
                    ((LessonsActivity) host).completeLessonAndAdvance();
                }
                return;
            }
        }
    }
}
