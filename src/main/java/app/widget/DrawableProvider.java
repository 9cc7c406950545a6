/*
 * Supplies a drawable for a variant number and reports whether it can.
 */
package app.widget;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    public abstract Drawable getDrawable(int variant);

    public abstract boolean isAvailable();
}
