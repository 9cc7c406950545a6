package crashlog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Keeps the session's breadcrumbs; they are written in order on the logger's own thread. */
public final class BreadcrumbLogger {
    public final List<String> entries = new ArrayList<>();
    public final Queue queue = new Queue();

    public static final class Queue {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void enqueue(Runnable task) {
            executor.execute(task);
        }
    }
}
