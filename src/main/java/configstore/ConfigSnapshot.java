package configstore;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// One set of remote config values with the time it was fetched.
public final class ConfigSnapshot {
    public static final Date defaultFetchTime = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;
    public final long templateVersion;
    public final JSONArray rollouts;

    public ConfigSnapshot(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata,
                          long templateVersion, JSONArray rollouts) throws JSONException {
        // a copy, so that later changes of the given object do not reach this snapshot
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
        this.templateVersion = templateVersion;
        this.rollouts = rollouts;
    }
}
