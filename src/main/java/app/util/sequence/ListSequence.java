/*
 * Copies the source's values once, at construction, and serves them through SequenceSource.
 */
package app.util.sequence;

import java.util.ArrayList;
import java.util.List;

/** A sequence copied into a list. */
public final class ListSequence implements SequenceSource {
    private final List<Integer> values = new ArrayList<>();

    public ListSequence(Iterable<Integer> source) {
        for (Integer value : source) {
            values.add(value);
        }
    }

    @Override
    public List<Integer> items() {
        // Returns the internal list itself, not a copy, so a caller that changes it changes this
        // sequence.
        return values;
    }
}
