/*
 * Immutable value for one parsed variant that holds a start time, a payload, flags, a
 * minValue/maxValue pair and a slot. The values are stored as given, without range checks.
 */
package remoteconfig;

import config.Payload;

public final class Variant {
    public final long startTime;
    public final Payload payload;
    public final Flags flags;
    public final double minValue;
    public final double maxValue;
    public final int slot;

    public Variant(long startTime, Payload payload, Flags flags, double minValue, double maxValue, int slot) {
        this.startTime = startTime;
        this.payload = payload;
        this.flags = flags;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.slot = slot;
    }
}
