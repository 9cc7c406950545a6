package androidx.lifecycle;

/** ViewModelStoreOwner under its renamed name: n is the owner's default view-model factory. */
public interface h1_2 extends ViewModelStoreOwner {
    default ViewModelProvider.Factory n() {
        return ((HasDefaultViewModelProviderFactory) this).getDefaultViewModelProviderFactory();
    }
}
