/*
 * Reacts to each g() callback by reading the player's current value from r(), comparing it with
 * the last value stored in playbackState, and acting only when the two differ. A change to 0 that
 * comes right after the lesson's last step index posts lessonFinished. The new value is then
 * stored. If it is higher than the current lesson's saved progress, the progress is raised and the
 * Lesson row is written on a background thread. Nothing happens until both currentLesson and
 * playbackState hold a value.
 */
package com.evnovio.belraro.gui.activities.lessons;

import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.z;
import com.evnovio.belraro.dataBase.DataBaseApp;
import com.evnovio.belraro.dataBase.Lesson;
import com.evnovio.belraro.dataBase.LessonDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProgressListener implements z.a_2 {
    ProgressListener(final SharedViewModel model, final Lesson lesson) {
        super();
        this.model = model;
        this.lesson = lesson;
    }

    @Override
    public final void g() {
        if (this.model.currentLesson != null) {
            if (this.model.playbackState.b() != null) {
                ag player = SharedViewModel.getPlayer(model);

                int playerState = player.r();
                Integer lastIndex = this.model.playbackState.b();
                // An unchanged value is ignored, so repeated callbacks neither post again nor
                // write to the database again.
                if (lastIndex != null && playerState == lastIndex) {
                    return;
                }
                // A lesson has completed once
                if (playerState == 0) {
                    lastIndex = this.model.playbackState.b();
                    if (lastIndex != null) {
                        // For example, with a three-step lesson, a stored value of 2 followed by a
                        // new value of 0 marks the lesson as finished.
                        if (lastIndex == this.lesson.steps.length - 1) {
                            this.model.lessonFinished.b(true);
                        }
                    }
                }

                // This is stored only after the wrap check, because that check has to read the
                // previous value, and the next callback compares against this one.
                this.model.playbackState.b(playerState);

                // Progress only ever grows. Going back to an earlier step never lowers it or
                // triggers a write.
                if (playerState > model.currentLesson.progress) {
                    model.currentLesson.progress = playerState;
                    // A new single-thread executor runs the DAO update off the calling thread.
                    // Calling shutdown lets the queued update finish before the thread ends.
                    ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                    executor.execute((Runnable)(new Runnable() {
                        @Override
                        public final void run() {
                            LessonDao lessons = DataBaseApp.Companion.getInstance().lessonDao();
                            Lesson current = model.currentLesson;
                            lessons.update(current);
                        }
                    }));
                    executor.shutdown();
                }
            }
        }
    }

    final SharedViewModel model;
    final Lesson lesson;
}
