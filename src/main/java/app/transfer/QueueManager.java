/*
 * Owns one TransferWorker built from the given services and a pending set, and starts it on
 * demand. The set is handed to the worker's constructor. processQueue calls start(0L) only while
 * that set holds entries.
 */
package app.transfer;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

import api.ApiClient;
import storage.LocalStore;

public final class QueueManager {

    /**
     * The pending set keeps insertion order and holds no duplicates; it is created before the
     * worker, so it exists when the constructor passes it on.
     */
    public final LinkedHashSet processPending = new LinkedHashSet<>();

    public final TransferWorker worker;

    public QueueManager(ApiClient api,
                        LocalStore local,
                        TransferCallback callback,
                        RetryPolicy retries,
                        Context context,
                        TransferListener listener,
                        ScheduledExecutorService executor) {
        this.worker = new TransferWorker(api, local, callback, retries, context, processPending, listener, executor);
    }

    public final synchronized void processQueue() {
        // An empty set makes the call do nothing. The method is synchronized, so the check and the
        // start do not interleave with another processQueue call.
        if (!processPending.isEmpty()) {
            worker.start(0L);
        }
    }
}
