package androidx.fragment.app;

/** A player's state listener, merged under one name; kind 0 is the sound test's, whose owner is the screen. */
public final class j0_2 {
    public final Object b;
    public final int a;

    public j0_2(Object owner, int kind) {
        this.b = owner;
        this.a = kind;
    }
}
