/*
 * Immutable pairing of a Payload value with a long timestamp, both fixed at construction.
 */
package app.bridge;

public final class TimestampedValue {
    public final long timestampMillis;
    public final Payload value;

    public TimestampedValue(final long timestampMillis, final Payload value) {
        super();
        this.timestampMillis = timestampMillis;
        this.value = value;
    }
}
