/*
 * Immutable wrapper holding one ParcelableHolder reference, assigned once in the constructor.
 */
package app.bridge;

public final class SettingsHolder {
    public static final int DEFAULT_FLAG = 0;
    public final ParcelableHolder settings;

    static {
        new TypedDelegate(0);
    }

    public SettingsHolder(final ParcelableHolder settings) {
        super();
        this.settings = settings;
    }
}
