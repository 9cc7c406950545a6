package payloads;

/** A player error on its way to the main thread, with the error it came from. */
public final class ErrorPayload extends Exception {
    public ErrorPayload(String message, Throwable cause) {
        super(message, cause);
    }
}
