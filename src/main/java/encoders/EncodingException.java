/*
 * Unchecked exception that wraps a ClassCastException with a message describing the failed
 * encoding.
 */
package encoders;

public final class EncodingException extends RuntimeException {


    public EncodingException(String message, ClassCastException cause) {
        super(message, cause);
    }//end constructor
}//end EncodingException
