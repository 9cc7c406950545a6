// Stand-in for the app's validation server (ValidationServerApi), a licence and purchase service: refuses every purchase and code, answers unsubscribed; keeps each request it receives, for a test to read.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ValidationServer extends LocalServer {
    public final List<String> received = new CopyOnWriteArrayList<>();

    public ValidationServer(int port) throws IOException {
        super(port);
    }

    @Override
    protected void answer(HttpExchange exchange, String method, String path, String body) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        received.add(method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        switch (method + " " + path) {
            case "POST /v1/users/google":
                String code = fields(body).get("code");
                send(exchange, 403, refused(code == null || code.isEmpty() ? "The purchase is not confirmed" : "The code is not valid"));
                return;
            case "GET /v1/me":
                if (hasBearer(exchange)) {
                    send(exchange, 200, unsubscribed());
                } else {
                    send(exchange, 401, refused("Unknown user"));
                }
                return;
            case "GET /v1/code/check":
                send(exchange, fields(query).containsKey("code") ? 200 : 400, "false");
                return;
            case "GET /v1/store":
                send(exchange, 200, "[]");
                return;
            default:
                send(exchange, 404, refused("Not found"));
        }
    }
}
