package effects;

import com.evnovio.petralex.PetralexOptions;

import engine.DectoneProcessor;
import processing.AudioProcessorBase;

/** A player's sound processing: while enabled, the engine processes each block with the options. */
public final class AudioProcessor extends AudioProcessorBase {
    public boolean enabled;
    public DectoneProcessor engine;
    public PetralexOptions options;

    public PetralexOptions getParams() {
        return options;
    }
}
