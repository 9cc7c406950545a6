/*
 * An interface for a Future that can also be handed a task's result through deliver.
 */
package app.async;

import app.barcode.MeasurementTask;
import app.billing.TaskResult;

import java.util.concurrent.Future;

public interface CallbackFuture extends Future {
    void deliver(MeasurementTask task, TaskResult result);
}
