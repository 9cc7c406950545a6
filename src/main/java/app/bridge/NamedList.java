/*
 * Immutable holder that pairs a name with a raw List of entries; the constructor stores both
 * references exactly as they are passed.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedList {
    public static final int DEFAULT_COUNT = 0;
    public final List entries;
    public final String name;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public NamedList(final String name, final List entries) {
        super();
        this.name = name;
        this.entries = entries;
    }
}
