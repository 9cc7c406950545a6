/*
 * Draws the start drawable in place of a background, scaled to the current width with the height
 * worked out from the image's aspect ratio. Button's own content is then drawn on top.
 */
package com.evnovio.petralex.extend.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import com.evnovio.petralex.R;

public class StartRightButton extends Button {
    public StartRightButton(Context context) {
        super(context);
        init();
    }

    public StartRightButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StartRightButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas c) {
        // The bitmap is decoded again on every draw and scaled without filtering.
        Bitmap r = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_right_start);
        int w = this.getWidth();
        // With a width of 400 and a 300x150 image, the height becomes 400 * 150 / 300 = 200.
        int h = w * r.getHeight() / r.getWidth();
        // Setting layout params from onDraw requests a relayout, and with it another draw, so it is
        // done only when the height changes.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params.height != h) {
            params.height = h;
            this.setLayoutParams(params);
        }
        Bitmap scaledRight = Bitmap.createScaledBitmap(r, w, h, false);
        c.drawBitmap(scaledRight, 0, 0, new Paint());
        // Called last so the button's label is drawn above the image.
        super.onDraw(c);
    }
}
