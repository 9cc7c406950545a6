/*
 * Handles the stop-lesson dialog buttons of VideoRecordFragment. Kind 0 keeps the recording by
 * moving it to the next lesson's file slot, and any other kind deletes it. Both then return to the
 * lesson view.
 */
package app.recording;

import android.content.DialogInterface;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

/** An OnClickListener for dialog button in VideoRecordFragment. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * 0 renames the file; any other value deletes it.
     */
    public final int kind;

    public final VideoRecordFragment owner;

    public DialogButtonListener(VideoRecordFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0:
                final int N = VideoRecordFragment.CLASS_TAG;
                owner.renameOutputFile();
                ((LessonsActivity) owner.lessonListener).showLessonView();
                break;
            default:
                final int M = VideoRecordFragment.CLASS_TAG;
                owner.deleteOutputFile();
                ((LessonsActivity) owner.lessonListener).showLessonView();
                break;
        }
    }
}
