/*
 * Holds the input, start index, limit and delimiter needed for a split. Each iterator() call
 * builds a new SplitIterator over this object rather than sharing one.
 */
package app.regex;

import java.util.Iterator;

import functions.PlayPauseCallback;
import sequence.Sequence;

public final class SplitSequence implements Sequence {
    public final CharSequence input;
    public final int startIndex;
    public final int limit;
    public final PlayPauseCallback pattern;

    public SplitSequence(String input, int startIndex, int limit, DelimiterFunction pattern) {
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.pattern = pattern;
    }

    @Override
    public final Iterator iterator() {
        return new SplitIterator(this);
    }
}
