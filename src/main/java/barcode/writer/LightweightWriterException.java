/*
 * Provides one shared, reusable instance of the stackless writer exception. Its stack trace is set
 * to the empty array once, when the class loads.
 */
package barcode.writer;

@SuppressWarnings("serial")
public final class LightweightWriterException extends StacklessWriterException {

    public static final LightweightWriterException instance = new LightweightWriterException();

    static {
        instance.setStackTrace(EMPTY_STACK_TRACE);
    }
}
