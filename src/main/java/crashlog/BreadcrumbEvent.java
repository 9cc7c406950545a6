package crashlog;

/** Writes one breadcrumb, with its time in ms since the session started, to the logger. */
public final class BreadcrumbEvent implements Runnable {
    private final BreadcrumbLogger logger;
    private final long elapsed;
    private final String message;

    public BreadcrumbEvent(BreadcrumbLogger logger, long elapsed, String message) {
        this.logger = logger;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        synchronized (logger.entries) {
            logger.entries.add(elapsed + " " + message);
        }
    }
}
