/*
 * Checked exception that carries an unsupported-encoding failure as its cause.
 */
package barcode.writer;

import java.io.UnsupportedEncodingException;

public final class EncodingException extends Exception{
    public EncodingException(UnsupportedEncodingException e) {
        super(e);
    }
}
