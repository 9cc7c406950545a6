package androidx.fragment.app;

/** FragmentManager under its renamed name. */
public abstract class s0_2 extends FragmentManager {
}
