/*
 * Immutable pair holding whether an operation succeeded and an accompanying message.
 */
package app.billing;

public final class OperationResult {

    public final boolean success;
    public final String message;

    public OperationResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

}
