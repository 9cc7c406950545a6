/*
 * Error type for rejected decoder state changes; the message constructor passes no cause.
 */
package app.audio;

import errors.AppException;

public final class InvalidStateException extends AppException {
    protected InvalidStateException() {
        super(null);
    }

    InvalidStateException(String message) {
        super(message, null);
    }
}
