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

/**
 * Draws the both-ears bitmap scaled to the view width and resizes its own height to keep the
 * bitmap's aspect ratio.
 */
public class BothEarButton extends Button {
    public BothEarButton(android.content.Context context) {
        super(context);
        init();
    }

    public BothEarButton(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BothEarButton(android.content.Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        // Removes the default background so only the drawn bitmap shows behind the text.
        this.setBackground(null);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap either;
        either = BitmapFactory.decodeResource(getResources(), R.drawable.button_both_ears);
        int intendedWidth = getWidth();
        // For example a 200 by 100 bitmap on a 400 pixel wide view gives a height of 200; a width
        // of 0 gives 0.
        int scaledHeight = intendedWidth * either.getHeight() / either.getWidth(); // hold aspect ratio
        ViewGroup.LayoutParams params = getLayoutParams();
        // Layout params are set only when the height changes, since each set requests another
        // layout pass; the bitmap is decoded and scaled on every draw.
        if (params.height != scaledHeight) {
            params.height = scaledHeight;
            setLayoutParams(params);                    //set the intended size
        }
        Bitmap scaled = Bitmap.createScaledBitmap(either, intendedWidth, scaledHeight, false);


        canvas.drawBitmap(scaled, 0, 0,
                new Paint()); //paint the button's background bitmap on the canvas

        super.onDraw(canvas); //let the button do the rest (draw the text supplied in layout XML)
    }
}
