// Stand-in for Play Billing's ProductDetails.PricingPhase, under the name the app's code gives it.
package app.billing3;

public final class PricingPhase {
    public final String formattedPrice;
    public final long priceAmountMicros;

    public PricingPhase(String formattedPrice, long priceAmountMicros) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
    }
}
