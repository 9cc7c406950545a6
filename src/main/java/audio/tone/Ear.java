package audio.tone;

/** The ear a test tone is played to. */
public enum Ear {
    LEFT,
    RIGHT
}
