/*
 * Immutable record of nine values describing one entry, stored as given at construction. The
 * constructor takes the narrower SimpleValueProvider, which the assignment shows fits the
 * ValueProvider field, so callers must supply that concrete kind.
 */
package remoteconfig;

import provider.SimpleValueProvider;
import provider.ValueProvider;

public final class Info {
    public final String key;
    public final String name;
    public final String label;
    public final String description;
    public final ValueProvider value;
    public final String url;
    public final String hash;
    public final String category;
    public final int level;

    public Info(String key,
                String name,
                String label,
                String description,
                SimpleValueProvider value,
                String url,
                String hash,
                String category,
                int level) {
        this.key = key;
        this.name = name;
        this.label = label;
        this.description = description;
        this.value = value;
        this.url = url;
        this.hash = hash;
        this.category = category;
        this.level = level;
    }

}
