/*
 * Implements b0_2 and acts only in B, keeping a RecordViewModel's currentItem in step with the
 * index the player reports through u(). A move from the last item back to index 0 passes TRUE to
 * lessonFinished. Any index above the lesson's stored progress raises progress and saves the
 * lesson on a background thread through LessonTask mode 1.
 */
package app.observers;

import androidx.lifecycle.d0_2;

import h5.b0_2;
import h5.k0_2;
import h5.o0_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.evnovio.belraro.dataBase.Lesson;

import za.s0_2;

public final class ProgressListener implements b0_2 {
    public final RecordViewModel viewModel;
    public final Lesson quiz;

    public ProgressListener(RecordViewModel RecordViewModel, Lesson quiz) {
        this.viewModel = RecordViewModel;
        this.quiz = quiz;
    }

    @Override
    public final void B() {
        RecordViewModel viewModel = this.viewModel;
        // Nothing happens until both a lesson and a currentItem value exist.
        if (viewModel.lesson != null) {
            d0_2 lessons = viewModel.currentItem;
            if (lessons.d() != null) {
                k0_2 player = viewModel.player;
                s0_2.l(player);


                int u2 = player.u();
                Integer value = (Integer) lessons.d();
                if (value == null || u2 != value.intValue()) {
                    // Detects a wrap to the start: with 5 items in quiz, a move from 4 to 0 marks
                    // the lesson finished. The last index comes from the quiz given at
                    // construction, not from viewModel.lesson.
                    if (u2 == 0) {
                        Integer lessonPosition = (Integer) lessons.d();
                        int len = quiz.items.length - 1;
                        if (lessonPosition != null && lessonPosition.intValue() == len) {
                            viewModel.lessonFinished.k(Boolean.TRUE);
                        }
                    }

                    lessons.k(u2);
                    Lesson lesson = viewModel.lesson;
                    s0_2.l(lesson);
                    if (u2 > lesson.progress) {
                        Lesson lesson2 = viewModel.lesson;
                        s0_2.l(lesson2);
                        lesson2.progress = u2;
                        // A new single-thread executor is created for each save; shutdown still
                        // lets the submitted save run and then releases the thread.
                        ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                        executor.execute(new LessonTask(viewModel, 1));
                        executor.shutdown();
                    }
                }
            }
        }
    }

    @Override
    public final void C(o0_2 o0_2) {
    }

    @Override
    public final void F() {
    }

    @Override
    public final void H() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void o() {
    }

    @Override
    public final void r() {
    }
}
