package subscriptions;

// The subscription model's companion; nothing is read from it.
public final class SubscriptionCompanion {
}
