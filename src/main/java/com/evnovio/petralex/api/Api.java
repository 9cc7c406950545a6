/*
 * Builds the request as nested maps, which Gson turns into the JSON-RPC envelope, and posts it to
 * the /hamm path resolved against the configured base URL. The outcome reaches the adapter, on the
 * caller's thread, as onSuccess or as onError with one of the two error codes.
 */
package com.evnovio.petralex.api;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evnovio.petralex.R;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The old app's calls to the feedback server (JSON-RPC over POST /hamm); blocking, so callers run
 * them off the main thread.
 */
public class Api {
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_SERVER = 2;

    public static void feedback(Context context, String name, String email, String message, ApiRequestAdapter adapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("message", message);
        Map<String, Object> request = new HashMap<>();
        request.put("jsonrpc", "2.0");
        request.put("method", "feedback");
        request.put("params", params);
        request.put("id", 1);
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("Feedback Server Url", context.getString(R.string.feedback_server_url));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(new URL(baseUrl), "/hamm").openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode waits for the reply. Only 200 counts as success, so 201 or 204 goes
            // to onError with ERROR_SERVER.
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code == HttpURLConnection.HTTP_OK) {
                adapter.onSuccess();
            } else {
                adapter.onError(ERROR_SERVER, "HTTP " + code);
            }
        } catch (Exception e) {
            // connection is still null when the URL fails to parse before opening, which is why it
            // is checked here.
            if (connection != null) {
                connection.disconnect();
            }
            adapter.onError(ERROR_NETWORK, e.toString());
        }
    }
}
