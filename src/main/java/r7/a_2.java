package r7;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view-binding lookup under its renamed name. */
public final class a_2 {
    public static View y(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
