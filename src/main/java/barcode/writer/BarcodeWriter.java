/*
 * Contract for encoding text in a given format into a width-by-height result, with optional hints.
 */
package barcode.writer;

import barcode.writer.a_2;

import java.util.Map;

public interface BarcodeWriter {
    jc.b_2 encode(String text, a_2 format, int width, int height, Map hints) throws EncodingException;
}
