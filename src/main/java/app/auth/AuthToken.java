/*
 * An immutable wrapper around one token string with value equality. Equality is decided by
 * Equality.equal on the tokens, the hash is derived from the token alone, and toString shows the
 * token through ComponentHolder.
 */
package app.auth;

import app.internal.ComponentHolder;

import common.Equality;

import java.util.Arrays;

public final class AuthToken {
    public final String token;

    public AuthToken(String str) {
        this.token = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        return Equality.equal(this.token, ((AuthToken) obj).token);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        ComponentHolder componentHolder = new ComponentHolder(this);
        componentHolder.addField(this.token, "token");
        return componentHolder.toString();
    }
}
