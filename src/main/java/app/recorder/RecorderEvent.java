/*
 * Immutable pair of a byte event code and its timestamp.
 */
package app.recorder;

public final class RecorderEvent
{
    public final byte code;
    public final long timestamp;

    public RecorderEvent(byte byte0, long l)
    {
        code = byte0;
        timestamp = l;
    }
}
