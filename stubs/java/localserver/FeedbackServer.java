// Stand-in for the feedback endpoint (FeedbackApi, JSON-RPC 2.0 POST /hamm): keeps each request body it receives, for a test to read.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedbackServer extends LocalServer {
    public final List<String> received = new CopyOnWriteArrayList<>();

    public FeedbackServer(int port) throws IOException {
        super(port);
    }

    @Override
    protected void answer(HttpExchange exchange, String method, String path, String body) throws IOException {
        if (!"POST /hamm".equals(method + " " + path)) {
            send(exchange, 404, "{\"jsonrpc\":\"2.0\",\"id\":null,\"error\":{\"code\":-32601,\"message\":\"Method not found\"}}");
            return;
        }
        JsonElement id;
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            id = request.get("id");
        } catch (JsonParseException | IllegalStateException e) {
            send(exchange, 200, "{\"jsonrpc\":\"2.0\",\"id\":null,\"error\":{\"code\":-32700,\"message\":\"Parse error\"}}");
            return;
        }
        // Any parsed object gets result OK, method unchecked; one lacking an id, a JSON-RPC 2.0
        // notification, still gets a reply with id null.
        received.add(body);
        send(exchange, 200, "{\"jsonrpc\":\"2.0\",\"id\":" + (id == null ? "null" : id.toString()) + ",\"result\":\"OK\"}");
    }
}
