/*
 * Value type for one rollout assignment whose equals, hashCode and toString all use the same five
 * fields. Two instances with equal fields therefore act as the same member of a hashed set or the
 * same map key. Every string field is dereferenced in equals and hashCode, so none may be null.
 */
package rollout;

public final class RolloutAssignment extends RolloutRegistry {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RolloutRegistry argument is cast to RolloutAssignment, so equality is defined only
        // against RolloutAssignment instances; another subclass would raise ClassCastException.
        if (o instanceof RolloutRegistry) {
            RolloutRegistry rolloutRegistry = (RolloutRegistry) o;
            String str = ((RolloutAssignment) rolloutRegistry).rolloutId;
            if (this.rolloutId.equals(str)) {
                RolloutAssignment rolloutAssignment = (RolloutAssignment) rolloutRegistry;
                if (this.variantId.equals(rolloutAssignment.variantId) && this.parameterKey.equals(rolloutAssignment.parameterKey) && this.parameterValue.equals(rolloutAssignment.parameterValue) && this.templateVersion == rolloutAssignment.templateVersion) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Each string's hash is XORed in and then multiplied by 1000003 in turn, so the order of
        // the fields affects the result.
        int hashCode = (((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003 ^ this.parameterKey.hashCode()) * 1000003 ^ this.parameterValue.hashCode()) * 1000003;
        long j = this.templateVersion;
        // The long is folded to an int by XORing its high and low halves: templateVersion 1 gives
        // 1, and 4294967297 (2^32 + 1) gives 0.
        return ((int) (j ^ (j >>> 32))) ^ hashCode;
    }

    public final String toString() {
        return "RolloutAssignment{rolloutId=" + this.rolloutId + ", variantId=" + this.variantId + ", parameterKey=" + this.parameterKey + ", parameterValue=" + this.parameterValue + ", templateVersion=" + this.templateVersion + "}";
    }
}
