package channel;

/** The player's last state, as the main thread heard of it. */
public final class ChannelState {
    public int value;
}
