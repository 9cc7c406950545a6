package crashlog;

/** A crash log session: when it started and the logger its breadcrumbs go to. */
public final class SessionData {
    public long startTime;
    public BreadcrumbLogger logger;
}
