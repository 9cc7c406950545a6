/*
 * Immutable snapshot that groups an Interval of bounds, a raw List of items, a SettingsHolder and
 * a title string, all set once.
 */
package app.bridge;

import java.util.Collections;
import java.util.List;

import wb.r_2;

public final class PageState {
    public static final int ZERO = 0;
    public final Interval bounds;
    public final List items;
    public final String title;
    public final SettingsHolder config;

    static {
        Collections.unmodifiableList((List) new r_2(11).d);
    }

    /**
     * The argument order is bounds, items, config, title, which differs from the field order, so
     * callers pass the settings before the title.
     */
    public PageState(final Interval bounds, final List items, final SettingsHolder config, final String title) {
        super();
        this.bounds = bounds;
        this.items = items;
        this.config = config;
        this.title = title;
    }
}
