// Base of the local HTTP servers (JDK com.sun.net.httpserver, loopback only) that stand in for the app's remote services.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class LocalServer {
    private final HttpServer server;

    protected LocalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
            }
        });
        server.start();
    }

    /** Answers one request with {@link #send}. */
    protected abstract void answer(HttpExchange exchange, String method, String path, String body) throws IOException;

    public final int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app's client, e.g. http://127.0.0.1:40123/ */
    public final String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    public final void stop() {
        server.stop(0);
    }

    protected static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The fields of a form-encoded body or a query string. */
    protected static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** True when the request carries a bearer token, as the app's subscription calls do. */
    protected static boolean hasBearer(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization != null && authorization.startsWith("Bearer ") && authorization.length() > 7;
    }

    /** A ServerResponse (com.evnovio.belraro.server.model) for a user who holds no subscription. */
    protected static String unsubscribed() {
        return "{\"id\":0,\"code\":null,\"status\":\"UNSUBSCRIBE\",\"subscription\":{\"isActive\":false,\"orderId\":\"\","
                + "\"productId\":\"\",\"currentDate\":" + System.currentTimeMillis() + ",\"expiresDate\":0}}";
    }

    /** A refusal, sent with HTTP 403, so the app's call gets no body and reads this as its error body. */
    protected static String refused(String message) {
        return "{\"code\":\"ERROR\",\"status\":\"REFUSED\",\"message\":\"" + message + "\"}";
    }
}
