/*
 * Wraps a set of assignments and bases equality, hash and text on that set's contents. The
 * constructor stores the caller's HashSet itself, not a copy, so later changes to that set alter
 * this object's equality and hash.
 */
package rollout;

import java.util.HashSet;
import java.util.Set;

public final class RolloutsState {
    public final Set assignments;

    public RolloutsState(HashSet hashSet) {
        this.assignments = hashSet;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutsState) {
            RolloutsState rolloutsState = (RolloutsState) obj;
            return this.assignments.equals(rolloutsState.assignments);
        }
        return false;
    }

    public final int hashCode() {
        // XOR with 1000003 keeps an empty set, whose hash is 0, from hashing to 0.
        return this.assignments.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.assignments + "}";
    }
}
