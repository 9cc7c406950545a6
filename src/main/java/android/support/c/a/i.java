/*
 * Wraps a VectorDrawableCompat in a DrawableWrapper, which passes drawing, bounds and state calls
 * through to it; the static a builds the vector from a resource id and theme.
 */
package android.support.c.a;

import android.content.res.Resources;
import android.graphics.drawable.DrawableWrapper;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/** VectorDrawableCompat under its renamed name: a is create. */
public class i extends DrawableWrapper {
    public i(VectorDrawableCompat drawable) {
        super(drawable);
    }

    public static i a(Resources resources, int id, Resources.Theme theme) {
        return new i(VectorDrawableCompat.create(resources, id, theme));
    }
}
