/*
 * Builds a FrameLayout holding one disabled Button, centred and sized for the given variant. The
 * button's background comes from the first available provider: ContextDrawableProvider first, then
 * BillingConfig with 2, then BillingConfig with 1. The dp size for the variant is converted to
 * pixels using the view's display metrics.
 */
package app.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.billing.BillingConfig;
import app.drawables.ContextDrawableProvider;

public final class SizedDisabledButton extends FrameLayout {

    public SizedDisabledButton(Context context, int sizeVariant) {
        super(context);
        Object button = new Button(context);
        ((View) (button)).setEnabled(false);
        Object v = new ContextDrawableProvider(getContext());
        if (!((DrawableProvider) (v)).isAvailable()) {
            v = new BillingConfig(getContext(), 2, 0);
        }
        Object v1 = v;
        // v here is the BillingConfig with 2 when the first provider was unavailable. The last
        // fallback is used without checking whether it is available.
        if (!((DrawableProvider) (v)).isAvailable()) {
            v1 = new BillingConfig(getContext(), 1, 0);
        }
        Drawable drawable = ((DrawableProvider) (v1)).getDrawable(sizeVariant);
        ((View) (button)).setBackgroundDrawable(drawable);
        Point point = new Point();
        // height (i) and width (byte0) in dp for each size variant
        int i;
        byte byte0;
        // Variant 0 is 24x14 dp, 1 is 32x20, 2 is 50x20, and any other value is 38x24 (width x
        // height).
        switch (sizeVariant) {
        default:
            i = 24;
            byte0 = 38;
            break;

        case 0:
            i = 14;
            byte0 = 24;
            break;

        case 1:
            i = 20;
            byte0 = 32;
            break;

        case 2:
            i = 20;
            byte0 = 50;
            break;
        }
        v = getResources().getDisplayMetrics();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. At density 2.0, a width of 38 dp becomes 76.0 px.
        float f = TypedValue.applyDimension(1, byte0, ((DisplayMetrics) (v)));
        float f1 = TypedValue.applyDimension(1, i, ((DisplayMetrics) (v)));
        // Adding 0.5 before the int cast rounds a positive value to the nearest pixel, so 75.6
        // becomes 76.
        point.x = (int)(f + 0.5);
        point.y = (int)(f1 + 0.5);
        addView(((View) (button)), new android.widget.FrameLayout.LayoutParams(point.x, point.y, Gravity.CENTER));
    }
}
