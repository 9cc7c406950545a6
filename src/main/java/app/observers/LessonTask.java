package app.observers;

import androidx.lifecycle.d0_2;

import com.evnovio.belraro.dataBase.DataBaseApp;

import dao.NoiseRecorder;

import model.Lesson;
import model.LessonUpdateAdapter;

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
            NoiseRecorder recorder = DataBaseApp.Companion.getInstance().noiseRecorder();
            Lesson quiz = vm.lesson;
            s0_2.l(quiz);
            // Persist the lesson progress inside a database transaction.
            ((f2.k_2) recorder.database).b();
            ((f2.k_2) recorder.database).c();
            try {
                LessonUpdateAdapter adapter = (LessonUpdateAdapter) recorder.updateAdapter;
                k2.f_2 statement = adapter.acquire();
                try {
                    adapter.bind(statement, quiz);
                    statement.b.executeUpdateDelete();
                } finally {
                    adapter.release(statement);
                }
                ((k2.b_2) ((f2.k_2) recorder.database).d.b()).a.setTransactionSuccessful();
            } finally {
                ((f2.k_2) recorder.database).f();
            }
        } else {
            s0_2.o(vm, "this$0");
            d0_2 seccondUpdate = vm.timerValue;
            Object dNum = seccondUpdate.d();
            s0_2.l(dNum);
            if (((Number) dNum).intValue() <= vm.timerLimit) {
                Object dNum2 = seccondUpdate.d();
                s0_2.l(dNum2);
                seccondUpdate.k(((Number) dNum2).intValue() + vm.timerStep);
            }
        }
    }
}
