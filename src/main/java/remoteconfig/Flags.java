/*
 * Immutable holder of three boolean flags, each set once in the constructor.
 */
package remoteconfig;

public final class Flags {
    public final boolean active;
    public final boolean enabled;
    public final boolean primary;

    public Flags(boolean active, boolean enabled, boolean primary) {
        this.active = active;
        this.enabled = enabled;
        this.primary = primary;
    }
}
