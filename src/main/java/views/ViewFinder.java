package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view-binding lookup under a renamed name. */
public final class ViewFinder {
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
