/*
 * Processes 16-bit PCM audio in fixed blocks of 256 samples per channel. It takes byte buffers
 * through e(), queues any partial block for the next call and places the processed bytes in
 * output. Format setup in g() must come first, because it sizes frame and frameSize and obtains
 * the native processor. Options are rebuilt from the profile, AppSettings and VolumeTracker for
 * every block, so setting changes apply from the next block onward.
 */
package audio.belraro;

import engine.DectoneProcessor;

import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.ndk.MediaManager;
import com.evnovio.petralex.PetralexOptions;

import audio.VolumeTracker;
import j5.g_2;
import settings.AppSettings;
import app.icons.AppUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class BelraroAudioProcessor implements g_2 {

    public DectoneProcessor belraro;

    public final Profile profile;
    public final AppSettings appSettings = AppSettings.INSTANCE;
    public final PetralexOptions options;

    public boolean configured, inputEnded;
    /**
     * frameSize is in bytes: channels times 256 samples times 2 bytes. For example, stereo gives
     * 1024 and mono gives 512.
     */
    public int sampleRate = -1, channelCount, frameSize;
    public boolean downmix = false;
    public short[] frame;
    /**
     * Holds the first-channel samples taken from a stereo frame; 256 matches the per-channel block
     * length.
     */
    public final short[] frameCopy = new short[256];
    /**
     * output is the same object as scratchBuffer after e(), so the consumer must drain it before
     * the next e() call clears or replaces it.
     */
    public ByteBuffer pendingInput = g_2.a, scratchBuffer, output = g_2.a;

    public BelraroAudioProcessor(Profile profile) {
        this.profile = profile;
        options = PetralexOptions.createWithDefaults();
    }

    // Drops queued output and the end-of-stream flag.
    @Override
    public void flush() {
        output = g_2.a;
        inputEnded = false;
    }

    // Resets the processor to its unconfigured state.
    @Override
    public final void j() {
        // Clearing the format fields too means g() must run again before e() can be used.
        flush();
        pendingInput = g_2.a;
        sampleRate = channelCount = -1;
        configured = false;
    }

    // Whether the processor has been configured.
    @Override
    public final boolean a() {
        return configured;
    }

    @Override
    public final int i() {
        return channelCount;
    }

    @Override
    public final int h() {
        return sampleRate;
    }

    // Splits the input into frames, runs each through the Belraro processor and queues the result.
    @Override
    public final void e(ByteBuffer input) {
        int count = input.remaining();
        if (count == 0) return;

        // After compact, less than one frame of old data remains, so the new input plus one frame
        // always fits.
        int requiredCapacity = count + frameSize;
        if (pendingInput.capacity() < requiredCapacity) {
            ByteBuffer leftover = pendingInput;
            pendingInput = ByteBuffer.allocateDirect(requiredCapacity).order(ByteOrder.nativeOrder());
            // The old buffer is still in write mode after compact. flip exposes just its leftover
            // bytes so they are copied to the start of the new buffer.
            leftover.flip();
            pendingInput.put(leftover);
            // Sized at twice the input capacity to leave room for the processed blocks.
            scratchBuffer = ByteBuffer.allocateDirect(requiredCapacity * 2).order(ByteOrder.nativeOrder());
        } else {
            scratchBuffer.clear();
        }

        pendingInput.put(input);
        pendingInput.flip();

        // Example with stereo (frameSize 1024) and 2500 pending bytes: two frames are processed
        // and 452 bytes stay queued for the next call.
        while (pendingInput.remaining() >= frameSize) {
            // The short view starts at the current position but does not move it, so the position
            // is advanced by hand on the next line.
            pendingInput.asShortBuffer().get(frame);
            pendingInput.position(pendingInput.position() + frameSize);

            ShortBuffer outputShorts = scratchBuffer.asShortBuffer();
            short[] processed;
            if (downmix) {
                // Keep only the first channel of the interleaved stereo frame.
                for (int i = 0; i < 256; i++) {
                    // Even indices of the interleaved stereo block are the first channel.
                    frameCopy[i] = frame[i * 2];
                }
                processed = belraro.process(frameCopy, buildOptions());
            } else {
                processed = belraro.process(frame, buildOptions());
            }
            outputShorts.put(processed);
            // Like the input view, the short view leaves scratchBuffer's position unchanged, so it
            // is advanced 1024 bytes per block to place the next block after this one.
            scratchBuffer.position(scratchBuffer.position() + 1024);
        }

        // Moves any partial frame to the front and leaves the buffer ready for the next put.
        pendingInput.compact();
        scratchBuffer.flip();
        output = scratchBuffer;
    }

    @Override
    public final boolean d() {
        // Finished only after end of input has been signalled and every queued output byte has
        // been read.
        return inputEnded && !output.hasRemaining();
    }

    // Marks the end of the input stream.
    @Override
    public final void c() {
        this.inputEnded = true;
    }

    @Override
    public final ByteBuffer b() {
        return output;
    }

    // Stores the format and prepares the frame buffers; returns true when this is the first configuration.
    @Override
    public final boolean g(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = encoding;
        boolean wasActive = configured;
        configured = true;
        downmix = channelCount == 2;
        this.frameSize = channelCount * 256;
        // The doubling converts samples to bytes, because each sample is two bytes.
        this.frameSize *= 2;
        this.frame = new short[channelCount * 256];
        belraro = MediaManager.INSTANCE.getBelraroProcessor();
        belraro.configure(this.sampleRate, 1);
        // Returns true only for the first configuration since creation or the last j() reset.
        return !wasActive;
    }

    @Override
    public final int f() {
        // Output is always reported as 16-bit PCM.
        return android.media.AudioFormat.ENCODING_PCM_16BIT;
    }

    /**
     * Called once per block and reuses the same options object, overwriting every field on each
     * call.
     */
    public final PetralexOptions buildOptions() {
        double left[] = profile.getLeft();
        double right[] = profile.getRight();
        double leftBelraro[] = profile.getLeftBelraro();
        double rightBelraro[] = profile.getRightBelraro();
        options.setProfile(left, right, leftBelraro, rightBelraro);
        options.setBass(appSettings.getBass());
        options.setTreb(appSettings.getTreble());
        // The denoiser level is scaled by a quarter; for example, level 2 becomes 0.5.
        options.setNoiseReduction(appSettings.getDenoiserLevel() * 0.25);
        options.setCompression((Integer) appSettings.compressionMode.d());
        options.setFormula(appSettings.getFormulaType());
        options.setAfc(appSettings.getAfs());
        options.setOutputGain(appSettings.getOutputGain());
        options.setBalance(appSettings.getBalance());
        options.setTestedEars(AppUtils.earsToIndex(profile.getTestEar()));
        VolumeTracker volumeTracker = VolumeTracker.INSTANCE;
        double maxVolume = volumeTracker.maxVolume;
        // Passes the current volume as a fraction of the maximum; for example, 6 of 15 gives 0.4.
        options.setSysVolume(volumeTracker.getVolume() / maxVolume);
        return options;
    }

}
