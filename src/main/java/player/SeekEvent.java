package player;

/** A seek that the player's internal thread has done. */
public final class SeekEvent {
}
