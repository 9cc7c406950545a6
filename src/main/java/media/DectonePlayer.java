package media;

import com.evnovio.belraro.models.MicRecord;

/** Plays the dictaphone's records. */
public interface DectonePlayer {
    void play(MicRecord record);
}
