/*
 * Stores a pattern's source text and flags as its serialized form.
 */
package app.regex;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Used to serialize Java-platform-specific implementation of Pattern.
 */
public final class SerializedPattern implements Serializable {

    public final String patternString;
    public final int flags;

    public SerializedPattern(String patternString, int flags) {
        this.patternString = patternString;
        this.flags = flags;
    }

    private static final long serialVersionUID = 0L;

    /**
     * On deserialization the stored text is recompiled and a PatternRegex replaces this object;
     * invalid syntax makes Pattern.compile throw at that point.
     */
    private final Object readResolve() {
        var pattern = Pattern.compile(patternString, flags);

        return new PatternRegex(pattern);
    }
}
