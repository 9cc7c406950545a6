// Stand-in for Play Billing's ProductDetails.PricingPhases, under the name the app's code gives it.
package pricing;

import java.util.List;

public final class PricingInfo {
    public final List phases;

    public PricingInfo(List phases) {
        this.phases = phases;
    }
}
