package com.facebook;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** ViewModelProvider under its renamed name: p is get. */
public class g0_2 extends ViewModelProvider {
    public g0_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public <T extends ViewModel> T p(Class<T> modelClass) {
        return get(modelClass);
    }
}
