/*
 * Builds the arithmetic progression eagerly. With start 10, step 5 and count 3 it yields 10, 15,
 * 20. A count of zero or less gives nothing, and large products wrap in int arithmetic.
 */
package ranges;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import entries.SkuEntry;

/** The first {@code count} values of an entry's progression. */
public final class RangeMapper implements Iterable<Integer> {
    private final List<Integer> values = new ArrayList<>();

    public RangeMapper(SkuEntry entry, int count) {
        for (int i = 0; i < count; i++) {
            values.add(entry.start + i * entry.step);
        }
    }

    @Override
    public Iterator<Integer> iterator() {
        return values.iterator();
    }
}
