/*
 * Base for writer exceptions that record no stack: fillInStackTrace is overridden and never calls
 * the superclass capture.
 */
package barcode.writer;

@SuppressWarnings("serial")
public abstract class StacklessWriterException extends Exception {

    /**
     * True when the Maven Surefire test classpath system property is set.
     */
    public static final boolean runningUnderSurefire = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
