/*
 * Seek bar with a density-scaled thumb and one gray vertical tick at its horizontal centre,
 * marking the balanced position. The tick points are rebuilt in every onMeasure from the measured
 * size, while onDraw only paints them before the seek bar draws track and thumb on top, so onDraw
 * depends on a measure pass having filled mPts first.
 */
package com.evnovio.petralex.extend.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.evnovio.petralex.R;

public class LeftRightBalanceBar extends AppCompatSeekBar {
    private int mBackHeight = 40;
    /**
     * Copies mBackHeight's 40 before init scales it, so the tick spans 40 dp.
     */
    private float mTickAmplitude = mBackHeight;
    private float mSpaceLines = 10;
    private Paint mLinesPaint;
    private int mBackWidth;
    private float[] mPts;

    public LeftRightBalanceBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LeftRightBalanceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftRightBalanceBar(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected synchronized void onDraw (Canvas canvas) {
        canvas.drawLines(mPts, mLinesPaint);

        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure (int width, int height) {
        // Unlike CompressionSeekBar, the seek bar's normal measuring decides the height here.
        super.onMeasure(width, height);
        // getWidth and getHeight still hold the previous layout's size during measure, so the
        // tick is placed from the measured size just set by super.onMeasure.
        fillPoints();
    }

    private void init (Context context) {
        Context appContext = context.getApplicationContext();
        float density = appContext.getResources().getDisplayMetrics().density;
        Resources res = getResources();

        mSpaceLines *= density;
        mBackHeight *= density;
        // Truncated to whole pixels after scaling: 40 at density 1.33 becomes 53.
        mTickAmplitude = (int) (mTickAmplitude * density);

        int resourseSize = (int)(40 * density);

        Bitmap thumb = BitmapFactory.decodeResource(res, R.drawable.slider_main_button);
        Bitmap newBitmap = Bitmap.createScaledBitmap(thumb, resourseSize, resourseSize, false);
        Drawable d = new BitmapDrawable(res, newBitmap);

        setThumb(d);

        // Paints that will be used
        mLinesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinesPaint.setColor(Color.GRAY);
        mLinesPaint.setStrokeWidth(density);
    }

    // Single centre tick split by a gap around the middle
    private void fillPoints() {
        float yPos = getMeasuredHeight() / 2.0f;
        // Centre of the whole measured width, padding not subtracted.
        float left = getMeasuredWidth() / 2.0f;

        // Two segments, from the bottom end up to the gap and from above the gap up to the top
        // end; at density 1 with a 300 by 40 measured size, x is 150 and the segments run y 40 to
        // 30 and 10 to 0.
        mPts = new float[2 * 4];

        mPts[0] = left;
        mPts[1] = yPos + (float)mTickAmplitude / 2.0f;

        mPts[2] = left;
        mPts[3] = yPos + mSpaceLines;

        mPts[4] = left;
        mPts[5] = yPos - mSpaceLines;

        mPts[6] = left;
        mPts[7] = yPos - (float)mTickAmplitude / 2.0f;

    }
}
