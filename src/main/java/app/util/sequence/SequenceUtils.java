/*
 * Turns a sequence into a fresh ArrayList that the caller owns.
 */
package app.util.sequence;

import java.util.ArrayList;
import java.util.List;

public final class SequenceUtils {
    private SequenceUtils() {
    }

    public static List<Integer> toList(Object source) {
        if (source instanceof SequenceSource) {
            return new ArrayList<>(((SequenceSource) source).items());
        }
        // Anything that isn't a SequenceSource must be a List; any other type throws
        // ClassCastException, and null throws NullPointerException from the ArrayList constructor.
        return new ArrayList<>((List<Integer>) source);
    }
}
