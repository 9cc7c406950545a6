package lessoncore;

import android.widget.CompoundButton;

import com.evnovio.belraro.gui.activities.lessons.LessonsActivity;

/** The lesson screen's two options: 0 opens the day's sound lesson, 1 its video lesson. */
public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LessonsActivity activity;
    public final int kind;

    public OptionCheckListener(LessonsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            return;
        }
        if (kind == 0) {
            activity.showLessonView();
        } else {
            activity.openLessonIfDownloaded();
        }
    }
}
