/*
 * Seek bar with a fixed density-scaled height, a 40 dp thumb and four vertical tick marks spaced
 * from the left padding. init scales the dimension fields by screen density, onMeasure pins the
 * height, and each onDraw rebuilds the tick points from the canvas size before the seek bar paints
 * its track and thumb over them.
 */
package com.evnovio.petralex.extend.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.View;

import com.evnovio.petralex.R;

public class CompressionSeekBar extends AppCompatSeekBar {
    private int mBackHeight = 40;
    /**
     * Copies mBackHeight's 40 before init scales both, so the ticks span the full bar height.
     */
    private float mAmplitude = mBackHeight;
    private float mSpaceLines = 10;
    private int mBackWidth;
    private Paint mLinesPaint;
    private float[] mPts;

    public CompressionSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CompressionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompressionSeekBar(Context context) {
        super(context);
        init(context);
    }

    private void init (Context context) {
        Context appContext = context.getApplicationContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        Resources res = getResources();

        // Truncates for the int field: at density 1.33, 40 becomes 53.
        mBackHeight *= density;
        mAmplitude *= density;
        mSpaceLines *= density;
        int resourseSize = (int)(40 * density);

        Bitmap thumb = BitmapFactory.decodeResource(res, R.drawable.slider_main_button);
        Bitmap newBitmap = Bitmap.createScaledBitmap(thumb, resourseSize, resourseSize, false);
        Drawable d = new BitmapDrawable(res, newBitmap);

        setThumb(d);

        // Paints that will be used
        mLinesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The default colour is black, so alpha 100 of 255 draws the ticks translucent.
        mLinesPaint.setAlpha(100);
        mLinesPaint.setStrokeWidth(density);

    }

    @Override
    protected synchronized void onDraw (Canvas canvas) {
        fillPoints(canvas);

        canvas.drawLines(mPts, mLinesPaint);

        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure (int width, int height) {
        mBackWidth = View.MeasureSpec.getSize(width);
        // Height is always mBackHeight and width the spec size, whatever the parent's measure
        // modes.
        setMeasuredDimension(mBackWidth, mBackHeight);
    }

    // Four ticks, each drawn as two segments with a gap around the centre line
    private void fillPoints(Canvas canvas) {
        int num = getMax();
        int count = 4;
        float ampl = mAmplitude;
        float space = mSpaceLines;
        float yPos = canvas.getHeight() / 2;
        float left = getPaddingLeft();
        float right = canvas.getWidth() - getPaddingRight();
        // Ticks sit at left plus 0 to 3 steps; e.g. max 3, width 330 and padding 15 on each side
        // give step 100 and x = 15, 115, 215, 315.
        float step = (right - left) / num;
        // 32 floats, one (x0,y0,x1,y1) quad per segment; at density 1 a 40-pixel height gives yPos
        // 20 and segments y 0 to 10 and 30 to 40 around a 20-pixel gap.
        mPts = new float[count * 2 * 4];
        float x = left;
        for (int i = 0, cur = 0; i < count; i++, x += step) {
            mPts[cur++] = x;
            mPts[cur++] = yPos - ampl / 2;

            mPts[cur++] = x;
            mPts[cur++] = yPos - space;

            mPts[cur++] = x;
            mPts[cur++] = yPos + space;

            mPts[cur++] = x;
            mPts[cur++] = yPos + ampl / 2;
        }

    }

}
