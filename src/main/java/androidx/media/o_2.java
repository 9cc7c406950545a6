package androidx.media;

/** A callback under its renamed name: a is the object it calls back (the hearing test's DallaLinFragment). */
public final class o_2 {
    public final Object a;

    public o_2(Object a) {
        this.a = a;
    }
}
