/*
 * Cancels a TransferWorker: it sets the worker's cancelled flag while holding the worker's lock,
 * then calls stop after releasing it.
 */
package app.transfer;

public final class CancelTask {

    public final TransferWorker worker;

    public CancelTask(TransferWorker worker) {
        this.worker = worker;
    }

    public final void cancel() {
        TransferWorker w = this.worker;
        // Code that reads cancelled under the same worker lock sees this write.
        synchronized ((w)) {
            w.cancelled = true;
        }

        worker.stop();
    }
}
