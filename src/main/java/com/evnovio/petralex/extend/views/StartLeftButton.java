/*
 * A Button drawn from the exit drawable instead of a background. Each draw decodes the bitmap,
 * stretches it to the button's width, sizes the height to match the image's ratio, and draws
 * Button's own content over it.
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

public class StartLeftButton extends Button {
    public StartLeftButton(Context context) {
        super(context);
        init();
    }

    public StartLeftButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StartLeftButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas c) {
        Bitmap r = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_left_exit);
        int w = this.getWidth();
        // Integer division truncates: a width of 301 and a 200x100 image give 301 * 100 / 200 =
        // 150.
        int h = w * r.getHeight() / r.getWidth();
        // Setting layout params inside onDraw requests a new layout, which draws the button again,
        // so they are set only when the height changes.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params.height != h) {
            params.height = h;
            this.setLayoutParams(params);
        }
        Bitmap scaledRight = Bitmap.createScaledBitmap(r, w, h, false);
        // Drawing at 0,0 fills the button, and super.onDraw afterwards puts the text over the
        // image.
        c.drawBitmap(scaledRight, 0, 0, new Paint());
        super.onDraw(c);
    }
}
