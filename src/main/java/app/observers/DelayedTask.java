package app.observers;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread every delayMs milliseconds, from start() until cancel(). */
public final class DelayedTask implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final long delayMs;

    public DelayedTask(Runnable task, long delayMs) {
        this.task = task;
        this.delayMs = delayMs;
    }

    public void start() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMs);
    }

    public void schedule() {
        start();
    }

    public void restart() {
        start();
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // posted before the task runs, so that a task that cancels its timer stops it
        handler.postDelayed(this, delayMs);
        task.run();
    }
}
