/*
 * A Button with no background that draws the ear drawable scaled to its own width. It sets its
 * height to keep the image's aspect ratio, then lets Button draw its text on top.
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

public class RightEarButton extends Button {
    public RightEarButton(Context context) {
        super(context);
        init();
    }

    public RightEarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RightEarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas c) {
        Bitmap r = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_ear_right);
        int w = this.getWidth();
        // The height follows the bitmap's ratio using integer division: a width of 200 and a
        // 120x90 image give 200 * 90 / 120 = 150.
        int h = w * r.getHeight() / r.getWidth();
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // Changing layout params requests another layout and draw, so they are written only when
        // the height differs.
        if (params.height != h) {
            params.height = h;
            this.setLayoutParams(params);
        }
        Bitmap scaledRight = Bitmap.createScaledBitmap(r, w, h, false);
        c.drawBitmap(scaledRight, 0, 0, new Paint());
        super.onDraw(c);
    }
}
