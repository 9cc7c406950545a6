package util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** ViewModelProvider's lookup under the name the Home fragments use. */
public final class ViewModels {
    private ViewModels() {
    }

    public static <T extends ViewModel> T of(ViewModelStoreOwner owner, Class<T> type) {
        return new ViewModelProvider(owner).get(type);
    }
}
