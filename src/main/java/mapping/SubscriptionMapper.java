/*
 * Copies the server's fields onto a new Subscription carrying the given code; a null server object
 * gives one with only the code set.
 */
package mapping;

import com.evnovio.belraro.models.billing.Subscription;
import com.evnovio.belraro.server.model.SubscriptionFromServer;

/** Turns the validation server's subscription into the app's Subscription (no subscription: state NONE). */
public final class SubscriptionMapper {
    public static Subscription toSubscription(SubscriptionFromServer fromServer, String code) {
        Subscription subscription = new Subscription();
        subscription.setCode(code);
        if (fromServer != null) {
            // An inactive server subscription still has its ids and dates copied, and only its
            // state becomes NONE.
            subscription.setState(fromServer.isActive() ? Subscription.OK : Subscription.NONE);
            subscription.setId(fromServer.getProductId());
            subscription.setOrderID(fromServer.getOrderId());
            subscription.setCurrentTime(fromServer.getCurrentDate());
            // Both expire times start from the same server date.
            subscription.setExpireTime(fromServer.getExpiresDate());
            subscription.setRealExpireTime(fromServer.getExpiresDate());
        }
        return subscription;
    }
}
