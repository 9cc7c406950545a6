// Stand-in for the carrier-billing server (PetralexIdeabizApi): answers unsubscribed and refuses every subscription, PIN, purchase and code.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

public final class CarrierBillingServer extends LocalServer {
    public CarrierBillingServer(int port) throws IOException {
        super(port);
    }

    @Override
    protected void answer(HttpExchange exchange, String method, String path, String body) throws IOException {
        if (!hasBearer(exchange)) {
            send(exchange, 401, refused("Unknown user"));
            return;
        }
        switch (method + " " + path) {
            case "GET /v1/me":
                send(exchange, 200, unsubscribed());
                return;
            case "POST /v1/users/subscription-phone":
            case "POST /v1/users/subscription-pin":
            case "POST /v1/users/subscription-buy":
                send(exchange, 403, refused("Carrier billing is not available for this number"));
                return;
            case "POST /v1/users/subscription-cancel":
                send(exchange, 403, refused("This number holds no subscription"));
                return;
            case "POST /v1/users/code-activate":
                send(exchange, 403, refused("The code is not valid"));
                return;
            default:
                send(exchange, 404, refused("Not found"));
        }
    }
}
