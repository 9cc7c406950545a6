package df;

/** Kotlin's Pair under its renamed name: a is first, b second. */
public final class f_2 {
    public final Object a;
    public final Object b;

    public f_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
