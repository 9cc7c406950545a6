package breadcrumbs;

import crashlog.CrashlyticsBridge;

/** Takes the crash log that analytics events go to as breadcrumbs. */
public interface ReceiverRegistrar {
    void register(CrashlyticsBridge bridge);
}
