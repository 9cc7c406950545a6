/*
 * Runnable whose mode, fixed at construction, selects one of two jobs on a RecordViewModel. A
 * nonzero mode saves vm.lesson through the lesson DAO. Mode 0 advances timerValue by timerStep
 * while the value has not passed timerLimit.
 */
package app.observers;

import androidx.lifecycle.d0_2;

import com.evnovio.belraro.dataBase.DataBaseApp;
import com.evnovio.belraro.dataBase.Lesson;

import za.s0_2;

public final class LessonTask implements Runnable {
    public final int mode;
    public final RecordViewModel viewModel;

    public LessonTask(RecordViewModel RecordViewModel, int mode) {
        this.mode = mode;
        this.viewModel = RecordViewModel;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        RecordViewModel vm = viewModel;

        if (mode != 0) {
            s0_2.o(vm, "this$0");
            Lesson quiz = vm.lesson;
            s0_2.l(quiz);
            // Persist the lesson progress; Room's update runs inside a database transaction.
            DataBaseApp.Companion.getInstance().lessonDao().update(quiz);
        } else {
            s0_2.o(vm, "this$0");
            d0_2 seccondUpdate = vm.timerValue;
            Object dNum = seccondUpdate.d();
            s0_2.l(dNum);
            // The test reads the value before adding, so the result can end above the limit. With
            // value 30, limit 30 and step 1 the value becomes 31, and the next run leaves 31
            // unchanged.
            if (((Number) dNum).intValue() <= vm.timerLimit) {
                Object dNum2 = seccondUpdate.d();
                s0_2.l(dNum2);
                seccondUpdate.k(((Number) dNum2).intValue() + vm.timerStep);
            }
        }
    }
}
