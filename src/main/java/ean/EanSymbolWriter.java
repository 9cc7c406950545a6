/*
 * Encodes EAN-13 barcodes into a BitMatrix by forwarding to ZXing's EAN13Writer, through the
 * SymbolWriter interface.
 */
package ean;

import barcode.writer.SymbolWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

/** ZXing's EAN-13 writer (com.google.zxing:core) under its renamed name. */
public final class EanSymbolWriter implements SymbolWriter {
    private final EAN13Writer writer = new EAN13Writer();

    /**
     * The kind argument is not stored or used.
     */
    public EanSymbolWriter(int kind) {
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        // ZXing rejects any format other than EAN_13, and contents that are not a valid EAN-13
        // digit string, with IllegalArgumentException.
        return writer.encode(contents, format, width, height, hints);
    }
}
