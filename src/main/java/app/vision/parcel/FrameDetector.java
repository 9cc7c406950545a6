/*
 * Runs the wrapped detector on one RawFrame and collects the BarcodeRecords it returns into a
 * SparseArray. It then hands them to the ResultProcessor, together with adjusted frame metadata
 * and a boolean taken from detector.zzb. processor must be set before processFrame is called, and
 * it is read under lock.
 */
package app.vision.parcel;

import android.util.SparseArray;

import com.google.android.gms.internal.vision.zzm;
import com.google.android.gms.internal.vision.zzs;

import java.nio.ByteBuffer;

import app.detection.DetectionFrame;
import app.frame.FrameHeader;
import app.frame.RawFrame;
import app.frame.ResultProcessor;
import app.util.Preconditions;

public final class FrameDetector {
  public final zzm detector;

  public final Object lock = new Object();

  public ResultProcessor processor;

  public FrameDetector(zzm detector) {
    this.detector = detector;
  }

  public final void processFrame(RawFrame frame) {
    FrameHeader metadata = new FrameHeader(frame.header);
    // An odd rotation swaps width and height.
    if (metadata.rotation % 2 != 0) {
      int orgWidth = metadata.width;
      metadata.width = metadata.height;
      metadata.height = orgWidth;
    }
    metadata.rotation = 0;

    zzs result = zzs.zza(frame);
    ByteBuffer buffer = frame.data;
    // The frame's data buffer must be non-null before it is handed to detector.zza.
    Preconditions.checkNotNull(buffer);
    BarcodeRecord[] barcodeArray = detector.zza(buffer, result);

    SparseArray<BarcodeRecord> barcodes = new SparseArray<>(barcodeArray.length);

    for (BarcodeRecord barcode : barcodeArray) {
      // Each key is rawValue.hashCode(), so every record needs a non-null rawValue. Barcodes whose
      // rawValue hashes are equal share one key, and SparseArray keeps only the one appended
      // later.
      barcodes.append(barcode.rawValue.hashCode(), barcode);
    }
    boolean mPreviousLowLight = detector.zzb();
    DetectionFrame detectionFrame =
            new DetectionFrame(barcodes, metadata, mPreviousLowLight);
    // A null processor throws here, after detection has already run, so that frame's results are
    // lost.
    synchronized (lock) {
      if (processor != null) {
        processor.process(detectionFrame);
      } else {
        throw new IllegalStateException(
                "Detector processor must first be set with setProcessor in order to receive"
                        + " detection results.");
      }
    }
  }
}
