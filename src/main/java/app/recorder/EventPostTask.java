package app.recorder;

import callbacks.CallbackHolder;

public final class EventPostTask implements Runnable
{
    public final CallbackHolder owner;
    public final short code;
    public final long timestamp;

    public EventPostTask(CallbackHolder holder, short word0, long l)
    {
        owner = holder;
        code = word0;
        timestamp = l;
    }

    @Override
    public final void run()
    {
        ((RecorderViewModel2)owner.target).eventLive.k(new RecorderEvent((byte)code, timestamp));
    }
}
