package android.support.v4.media;

/** A broadcast waiting to be delivered (b, the Intent) with the receivers it goes to (c, a list of ReceiverEntry). */
public final class k_2 {
    public Object b;
    public Object c;
}
