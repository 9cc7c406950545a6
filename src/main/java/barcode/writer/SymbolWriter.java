package barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/** Encodes a code in a barcode format into a bit matrix. */
public interface SymbolWriter {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints);
}
