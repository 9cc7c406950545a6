package scheduling;

import java.util.concurrent.TimeUnit;

/** A delay counted in the given unit. */
public final class DelayScheduler {
    public final TimeUnit unit;

    public DelayScheduler(TimeUnit unit) {
        this.unit = unit;
    }
}
