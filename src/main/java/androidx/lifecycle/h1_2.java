package androidx.lifecycle;

/** ViewModelStoreOwner under its renamed name. */
public interface h1_2 extends ViewModelStoreOwner {
}
