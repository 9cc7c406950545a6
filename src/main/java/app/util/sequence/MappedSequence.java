/*
 * Copies the source, sorts it in natural ascending order, and reverses it for DESCENDING; any
 * other Ordering keeps it ascending.
 */
package app.util.sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ordering.Ordering;

/** The values of a sequence sorted in the given order. */
public final class MappedSequence implements Iterable<Integer> {
    private final List<Integer> values = new ArrayList<>();

    public MappedSequence(Iterable<Integer> source, Ordering ordering) {
        for (Integer value : source) {
            values.add(value);
        }
        // Sorting follows Integer's natural order. For example, 3,1,2 becomes 1,2,3, and with
        // DESCENDING it then becomes 3,2,1.
        Collections.sort(values);
        if (ordering == Ordering.DESCENDING) {
            Collections.reverse(values);
        }
    }

    @Override
    public Iterator<Integer> iterator() {
        return values.iterator();
    }
}
