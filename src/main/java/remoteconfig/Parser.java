/*
 * Contract for turning one JSON object into a Variant, leaving JSONException for the caller to
 * handle.
 */
package remoteconfig;

import events.EventWriter;

import org.json.JSONException;
import org.json.JSONObject;

public interface Parser {

    /**
     * Parse a single variant
     */
    Variant parse(EventWriter eventWriter, JSONObject datablock)
            throws JSONException;

}
