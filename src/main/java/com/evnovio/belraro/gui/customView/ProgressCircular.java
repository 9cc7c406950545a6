/*
 * Draws a circular progress ring: a gradient-coloured arc for the completed part and a plain track
 * for the rest, both starting at the top. Colours and stroke width come from resources, optionally
 * overridden by layout attributes in init. onMeasure builds the gradient from the measured size,
 * and setProgress turns the value into the arc's sweep angle.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.evnovio.belraro.R;

import attrs.AttrIds;

public class ProgressCircular extends View {

    public Paint progressPaint;
    public Paint trackPaint;
    public float radius;
    public int startColor;
    public int endColor;
    /**
     * Given in dp; init multiplies it by the display density.
     */
    public float strokeWidth = 6;
    public int progress = 0;
    public float sweepAngle = 0;
    public int maxProgress = 100;

    public ProgressCircular(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;

        startColor = getResources().getColor(R.color.progressStartDefault);
        endColor = getResources().getColor(R.color.progressEndDefault);
        int progressBgColor = getResources().getColor(R.color.progressBgDefault);
        strokeWidth = strokeWidth * density;


        if (attrs != null) {
            // Index 2 of the attribute set gives the start colour, index 1 the end colour, index 0
            // the track colour and index 3 the stroke width; each falls back to the resource
            // default.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.colorAttrIds);
            startColor = typedArray.getInt(2, getResources().getColor(R.color.progressStartDefault));
            endColor = typedArray.getInt(1, getResources().getColor(R.color.progressEndDefault));
            progressBgColor = typedArray.getInt(0, getResources().getColor(R.color.progressBgDefault));
            strokeWidth = typedArray.getDimension(3, density * 6);
            typedArray.recycle();
        }

        // Insetting the arc bounds by half the stroke keeps the thick line inside the view.
        radius = strokeWidth / 2f;


        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(progressBgColor);

        // The ring starts full: with the default maximum of 100 the sweep is 360 degrees.
        setProgress(100);
    }

    public ProgressCircular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);

    }

    public int getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        canvas.save();
        // Rotating by −90 degrees moves the arcs' zero angle from the right to the top; save and
        // restore keep the rotation out of any later drawing.
        canvas.rotate(-90, width / 2, height / 2);
        canvas.drawArc(radius, radius, width - radius, height - radius, 0, sweepAngle, false, progressPaint);
        // The track begins where the progress arc ends, so the two always add up to 360 degrees.
        canvas.drawArc(radius, radius, width - radius, height - radius, sweepAngle, 360 - sweepAngle, false, trackPaint);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The gradient is centred on the view, so it is rebuilt on every measure pass.
        SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2,
                startColor, endColor);
        progressPaint.setShader(sweepGradient);
    }

    public void setProgress(int progressState) {
        this.progress = progressState;
        // Example: progress 25 of 100 gives a 90-degree arc. A maximum of zero would give an
        // infinite or NaN angle.
        sweepAngle = (progressState * 360f) / maxProgress;
        invalidate();
    }

    public void setProgressMax(int max) {
        // Changing the maximum neither recomputes the sweep nor redraws; it takes effect on the
        // next setProgress.
        this.maxProgress = max;
    }


}
