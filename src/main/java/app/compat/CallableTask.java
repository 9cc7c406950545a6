/*
 * When enabled, call() builds a TaskRunnable of kind 8 from the owner controller and the product
 * IDs. It submits that runnable to the controller's executor, wrapped together with a fresh
 * TaskCompletionSource. It then returns null without waiting for the resulting task. When
 * disabled, it does nothing and returns null.
 */
package app.compat;

import androidx.emoji2.text.o_2;

import background.BackgroundController;
import background.ExecutorProvider;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import products.ProductIds;

import runnables.TaskRunnable;

public final class CallableTask implements Callable {
    public final ProductIds callback;
    public final BackgroundController owner;
    public final boolean enabled;

    public CallableTask(boolean enabled, BackgroundController controller, ProductIds productIds) {
        this.enabled = enabled;
        this.owner = controller;
        this.callback = productIds;
    }

    @Override
    public final Object call() {
        // The flag is fixed at construction, so a given instance either always schedules work or
        // never does.
        if (this.enabled) {
            BackgroundController controller = this.owner;
            // getClass() on the controller throws NullPointerException here if owner is null,
            // before anything is scheduled.
            controller.getClass();
            ProductIds productIds = this.callback;
            TaskRunnable runnable = new TaskRunnable(8, controller, productIds);
            ExecutorService executorService = ExecutorProvider.executorService;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            Executor executor = controller.executor;
            // The wrapper gets the same executor the runnable is posted to, along with the
            // completion source.
            executor.execute(new o_2(runnable, executor, taskCompletionSource, 5));
            // getTask() only obtains the task; the returned task is discarded, so callers of
            // call() cannot observe completion through this method.
            taskCompletionSource.getTask();
        }
        return null;
    }
}
