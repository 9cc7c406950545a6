package configstore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

// Fetches remote config values; there is no config server, so a fetch brings nothing new.
public final class FetchHandler {
    public static final long defaultMinimumFetchInterval = 43200L;

    public final FetchMetadata metadata;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final InstallationIdProvider idProvider;
    public final Executor executor;
    public final ConfigStore fetchedStore;

    public FetchHandler(FetchMetadata metadata, InstallationIdProvider idProvider, Executor executor, ConfigStore fetchedStore) {
        this.metadata = metadata;
        this.idProvider = idProvider;
        this.executor = executor;
        this.fetchedStore = fetchedStore;
    }
}
