package app.util.sequence;

import java.util.List;

/** A sequence whose values are already held in a list. */
public interface SequenceSource {
    List<Integer> items();
}
