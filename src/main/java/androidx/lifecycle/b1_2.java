package androidx.lifecycle;

/** ViewModel under its renamed name. */
public abstract class b1_2 extends ViewModel {
}
