/*
 * An immutable wrapper around one session id string that compares and hashes by that id alone.
 */
package app.session2;

import app.runtime.Intrinsics;

public final class SessionDetails {

    public final String sessionId;

    public SessionDetails(String sessionId) {
        // A null id is rejected here, so hashCode can call sessionId.hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return !(other instanceof SessionDetails) ? false : Intrinsics.areEqual(sessionId, ((SessionDetails) other).sessionId);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + sessionId + ")";
    }
}
