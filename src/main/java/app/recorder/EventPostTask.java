/*
 * Runnable holding a short code and a timestamp; run narrows the code to a byte and hands a
 * RecorderEvent of both to the owner view model's eventLive.
 */
package app.recorder;

import listeners.RecordListenerHolder;

public final class EventPostTask implements Runnable
{
    public final RecordListenerHolder owner;
    public final short code;
    public final long timestamp;

    public EventPostTask(RecordListenerHolder holder, short word0, long l)
    {
        owner = holder;
        code = word0;
        timestamp = l;
    }

    @Override
    public final void run()
    {
        ((RecorderViewModel2)owner.viewModel).eventLive.k(new RecorderEvent((byte)code, timestamp));
    }
}
