package crashlog;

/** The crash log's side that takes breadcrumbs: the running session's. */
public final class CrashlyticsBridge {
    public SessionData session;
}
