/*
 * Feeds a MediaCodec from the decoder's extractor and cuts its PCM output into 256-sample windows
 * for playback. Input callbacks copy each extracted sample into codec input buffers, splitting a
 * large sample across several buffers and keeping the unsent byte count in the decoder's
 * pendingSize. Output callbacks split decoded data into windows, carrying a short tail in the ring
 * buffer to the next call. Each window may pass through an audio processor, is written to an
 * AudioTrack, and has its time posted to a handler.
 */
package app.audio;

import errors.AppException;
import app.events.EventDispatchHandler;
import effects.AudioProcessor;
import formats.OutputFormatEvent;
import app.analytics2.RecordListenerHolder;
import processing.AudioProcessorBase;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import androidx.appcompat.widget.s3_2;
import androidx.media.o_2;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Objects;

public final class DecoderCallback extends MediaCodec.Callback {
    public final AudioDecoderThread decoder;
    public final ByteBuffer scratchBuffer;

    public final SampleRingBuffer ringBuffer;
    public final short[] mixBuffer;

    public DecoderCallback(AudioDecoderThread decoder, ByteBuffer scratchBuffer, SampleRingBuffer ringBuffer, short[] mixBuffer) {
        this.decoder = decoder;
        this.scratchBuffer = scratchBuffer;
        this.ringBuffer = ringBuffer;
        this.mixBuffer = mixBuffer;
    }

    @Override
    public final void onError(MediaCodec codec, MediaCodec.CodecException exception)    {
        decoder.listener.onError(new AppException(exception.getMessage(), exception.getCause()));
        exception.printStackTrace();
    }

    @Override
    public final void onInputBufferAvailable(MediaCodec codec, int index) {
        var buffer = codec.getInputBuffer(index);
        if (buffer == null) return;
        buffer.clear();

        final long sampleTime;
        int sampleSize;

        final var availableSize = buffer.capacity();

        sampleTime = decoder.extractor.getSampleTime() / 1000L;

        // A new sample is read only after the previous one is fully queued; a nonpositive read
        // means there are no more samples, so an empty end-of-stream buffer is queued instead.
        if (decoder.pendingSize <= 0) {
            decoder.pendingSize = decoder.extractor.readSampleData(scratchBuffer, 0);
            if (decoder.pendingSize <= 0) {
                codec.queueInputBuffer(index, 0, 0, sampleTime, MediaCodec.BUFFER_FLAG_END_OF_STREAM);

                decoder.getClass();
                return;
            }

            decoder.extractor.advance();
        }

        sampleSize = decoder.pendingSize;
        // Example with a 4096-byte input buffer and a 10000-byte sample: 4096 bytes are queued
        // leaving 5904, then 4096 leaving 1808, then the last 1808. scratchBuffer.get advances its
        // position, so each chunk continues where the previous one stopped.
        if (decoder.pendingSize < availableSize) {
            final var decSample = new byte[sampleSize];
            scratchBuffer.get(decSample);
            buffer.put(decSample, 0, decoder.pendingSize);

            codec.queueInputBuffer(index, 0, decoder.pendingSize, sampleTime, 0);

            decoder.pendingSize = 0;
        } else {
            final var decSample = new byte[availableSize];
            scratchBuffer.get(decSample);
            buffer.put(decSample, 0, availableSize);

            codec.queueInputBuffer(index, 0, availableSize, sampleTime, 0);

            decoder.pendingSize = decoder.pendingSize - availableSize;
        }
    }

    @Override
    public final void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        // At end of stream the pending flag is cleared and a message with what 0 and arg1 7 is
        // posted to the handler held by the listener's target.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            decoder.outputPending = false;
            Handler endHandler = (EventDispatchHandler) ((s3_2) decoder.listener.target).a;
            endHandler.sendMessage(endHandler.obtainMessage(0, 7, -1));
            return;
        }

        decoder.outputIndex = index;
        decoder.outputPending = true;

        final var buffer = codec.getOutputBuffer(index);
        if (buffer == null) return;

        final ShortBuffer sb = buffer.asShortBuffer();
        final short[] incomingPcm = new short[sb.limit()];

        sb.get(incomingPcm, 0, incomingPcm.length);

        // Process incoming PCM through ring window
        ringBuffer.inputSamples = incomingPcm;
        ringBuffer.inputCount = incomingPcm.length;
        ringBuffer.inputOffset = 0;

        // A window is emitted only while carried plus new samples exceed 256, so a total of
        // exactly 256 is stored rather than played. Example: windowFill 100 with 400 new samples
        // gives one window of 100 carried plus 156 new, and the remaining 244 are carried to the
        // next call.
        while (true) {
            final boolean hasWindow;
            if (ringBuffer.inputCount + ringBuffer.windowFill > 256) {
                if (ringBuffer.windowFill > 0) {
                    // Fill rest of window with incoming frames.
                    System.arraycopy(ringBuffer.window, 0, mixBuffer, 0, ringBuffer.windowFill);
                    System.arraycopy(ringBuffer.inputSamples, ringBuffer.inputOffset, mixBuffer, ringBuffer.windowFill, 256 - ringBuffer.windowFill);

                    final int taken = 256 - ringBuffer.windowFill;
                    ringBuffer.inputCount -= taken;
                    ringBuffer.inputOffset += taken;
                    ringBuffer.windowFill = 0;
                } else {
                    System.arraycopy(ringBuffer.inputSamples, ringBuffer.inputOffset, mixBuffer, 0, 256);
                    ringBuffer.inputCount -= 256;
                    ringBuffer.inputOffset += 256;
                }
                hasWindow = true;
            } else {
                // The else branch runs only when inputCount is at most 256 minus windowFill, so
                // the tail always fits in the window.
                System.arraycopy(ringBuffer.inputSamples, ringBuffer.inputOffset, ringBuffer.window, ringBuffer.windowFill, ringBuffer.inputCount);

                ringBuffer.inputOffset += ringBuffer.inputCount;
                ringBuffer.windowFill += ringBuffer.inputCount;
                ringBuffer.inputCount -= ringBuffer.inputCount;
                ringBuffer.inputSamples = null;

                hasWindow = false;
            }

            if (!hasWindow) {
                break;
            }

            final RecordListenerHolder listener = decoder.listener;
            short[] samples = mixBuffer;
            // Every window cut from one output buffer carries that buffer's presentation time.
            final long presentationTimeUs = info.presentationTimeUs;
            final MediaFormat outputFormat = codec.getOutputFormat();
            if (samples != null) {
                final s3_2 player = (s3_2) listener.target;
                final o_2 trackHolder = (o_2) player.b;
                final AudioProcessorBase processorBase = (AudioProcessorBase) player.d;
                // Without a processor, the 256 mono samples go to the track unchanged; with one,
                // the track receives 512 interleaved stereo samples.
                if (processorBase != null) {
                    outputFormat.getInteger("sample-rate");
                    outputFormat.getInteger("channel-count");
                    final AudioProcessor processor = (AudioProcessor) processorBase;
                    if (processor.enabled) {
                        samples = processor.engine.process(samples, processor.getParams());
                        Objects.requireNonNull(samples);
                        // The engine must return a stereo window of 512 shorts; any other length
                        // stops output with an exception.
                        if (samples.length != 512) {
                            throw new IllegalStateException("Assume stereo with 512 samples but passed "
                                    + samples.length);
                        }
                    } else {
                        // Duplicate each sample into both stereo channels
                        final short[] stereo = new short[512];
                        // Example: samples [a, b] become [a, a, b, b].
                        for (int i = 0; i < 256; i++) {
                            final int pos = i * 2;
                            stereo[pos] = samples[i];
                            stereo[pos + 1] = samples[i];
                        }
                        samples = stereo;
                    }
                }
                ((AudioTrack) trackHolder.a).write(samples, 0, samples.length);
                final Handler handler = (EventDispatchHandler) ((s3_2) listener.target).a;
                handler.sendMessage(handler.obtainMessage(1, Long.valueOf(presentationTimeUs)));
            }
        }

        // The buffer is returned only if the decoder still has a started codec and nothing cleared
        // outputPending in the meantime, such as releaseResources with pauseOutputOnStop set.
        // Clearing the flag first prevents the buffer from being released twice.
        if (decoder.codec != null && decoder.started && decoder.outputPending) {
            decoder.outputPending = false;
            decoder.codec.releaseOutputBuffer(index, false);
        }
    }

    @Override
    public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        // Stores the new format on the decoder and sends it to the listener's target wrapped in an
        // OutputFormatEvent.
        decoder.outputFormat = format;
        s3_2.g((s3_2) decoder.listener.target, new OutputFormatEvent(format));
    }
}
