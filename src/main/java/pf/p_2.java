package pf;

/** Kotlin's Ref.LongRef under its renamed name: a is element. */
public final class p_2 {
    public long a;
}
