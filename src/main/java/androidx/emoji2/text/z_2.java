package androidx.emoji2.text;

/** Remote Config settings and their builder under a renamed name: b is the minimum fetch interval in seconds. */
public final class z_2 {
    public long b;

    public z_2() {
    }

    public z_2(z_2 builder) {
        this.b = builder.b;
    }
}
