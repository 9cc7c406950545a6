package processing;

/** The sound processing that a player may be given. */
public abstract class AudioProcessorBase {
}
