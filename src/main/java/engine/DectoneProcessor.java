package engine;

import com.evnovio.petralex.PetralexOptions;

/** The sound processor run on buffers that the app hands it, outside the live streams. */
public interface DectoneProcessor {
    void configure(int sampleRate, int channelCount);

    short[] process(short[] buffer, PetralexOptions options);
}
