/*
 * Draws a half-circle seek bar whose only position state is angle, kept between -180 degrees at
 * the left end and 0 at the right end, and maps it linearly to progress 0..getMax(). onMeasure
 * sizes the view to half its width plus inset, so the semicircle's center sits inset above the
 * bottom edge, and onDraw and onTouch both use that center. Dragging converts the touch point to
 * an angle, stores it, redraws, and reports the derived progress to progressListener. setProgress
 * runs the inverse mapping and reports with fromUser false, and getProgress is recomputed from
 * angle rather than read from the inherited progress.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

import com.evnovio.belraro.R;

public final class CircularSeekBar extends AppCompatSeekBar implements View.OnTouchListener {
    public final Paint trackPaint = new Paint();
    public final Paint progressPaint = new Paint();
    public final Paint knobPaint = new Paint();
    public final Paint haloPaint = new Paint();

    public int backgroundColor;
    public int progressColor;
    public int gradientStart;
    public int gradientEnd;
    public int knobColor;
    public int haloColor;

    /**
     * Arc position in degrees as Canvas.drawArc uses them, where negative values go
     * counterclockwise (upward) from the 3 o'clock point; -180 is the left end (progress 0) and 0
     * the right end (progress max).
     */
    public float angle = 0f;
    public float strokeWidth = 23f;
    /**
     * Gap between the view bounds and the arc's centerline; it equals the scaled strokeWidth, so
     * the halo, whose radius is inset, just reaches the view edge when the knob sits at either
     * end.
     */
    public float inset;
    public float haloStrokeWidth = 1.5f;

    public float density;
    public SeekBar.OnSeekBarChangeListener progressListener;


    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {

        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        density = displayMetrics.density;

        haloColor = getResources().getColor(R.color.airways);
        gradientStart = getResources().getColor(R.color.trackStart);
        gradientEnd = getResources().getColor(R.color.trackEnd);
        knobColor = getResources().getColor(R.color.knobColor);

        gradientStart = ResourcesCompat.getColor(getResources(), R.color.gradientStart, null);
        gradientEnd = ResourcesCompat.getColor(getResources(), R.color.gradientEnd, null);
        backgroundColor = ResourcesCompat.getColor(getResources(), R.color.backgroundColor, null);
        progressColor = ResourcesCompat.getColor(getResources(), R.color.progressColor, null);

        // Sizes are given in dp and converted to pixels here, so init must run once per instance;
        // a second call would scale them again.
        strokeWidth *= density;
        inset = strokeWidth;
        haloStrokeWidth *= density;

        //CircularSeekbar background
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint.setColor(backgroundColor);

        // The progress stroke is a quarter wider than the track stroke; onDraw paints it first and
        // the track over it, so a rim of it shows on both sides of the track.
        progressPaint.setStrokeWidth(strokeWidth + strokeWidth / 4);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setColor(progressColor);

        knobPaint.setAntiAlias(true);
        knobPaint.setStyle(Paint.Style.FILL);

        haloPaint.setAntiAlias(true);
        haloPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        haloPaint.setStrokeWidth(haloStrokeWidth);

        setOnTouchListener(this);
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public synchronized int getProgress() {
        // Example: max 100 and angle -45 give (-0.25 + 1) * 100 = 75; the cast truncates toward
        // zero.
        return (int) (((angle / 180) + 1) * getMax());
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {

        // The gradient is centered on the arc center (half the width, inset above the bottom) so
        // its colors follow the arc; while set on both paints it replaces their solid colors for
        // the first two arcs.
        SweepGradient shader = new SweepGradient(getWidth() / 2, getHeight() - inset,
                new int[]{gradientStart, gradientEnd},
                new float[]{0f, 1.0f});

        trackPaint.setShader(shader);
        progressPaint.setShader(shader);

        // Shaded part: from the knob at angle, sweeping -180 - angle degrees back to the left end,
        // e.g. angle -60 sweeps -120 from -60 to -180; the wide stroke goes down first, the narrow
        // one on top.
        canvas.drawArc(inset, inset,
                getWidth() - (inset),
                getWidth() - (inset), angle, -180 - angle, false, progressPaint);

        canvas.drawArc(inset, inset,
                getWidth() - (inset),
                getWidth() - (inset), angle, -180 - angle, false, trackPaint);

        // Shaders are cleared so the remaining arcs use each paint's solid color; the next onDraw
        // sets them again.
        trackPaint.setShader(null);
        progressPaint.setShader(null);

        // Solid part: from the right end (0) sweeping angle degrees up to the knob.
        canvas.drawArc(inset, inset,
                getWidth() - (inset),
                getWidth() - (inset), 0, angle, false, progressPaint);

        canvas.drawArc(inset, inset,
                getWidth() - (inset),
                getWidth() - (inset), 0, angle, false, trackPaint);

        // The knob sits on the arc's centerline, radius half the width minus inset, around (width
        // / 2, height - inset); angle -90 gives sin -1 and cos 0, placing it at the top middle.
        float knobY = getHeight() - inset + (getWidth() / 2 - inset) * (float) Math.sin(angle * Math.PI / 180);
        float knobX = getWidth() / 2 + (getWidth() / 2 - inset) * (float) Math.cos(angle * Math.PI / 180);

        haloPaint.setColor(haloColor);
        haloPaint.setAlpha(98);
        haloPaint.setStyle(Paint.Style.FILL);
        // Translucent halo of radius inset under a smaller opaque knob of radius strokeWidth minus
        // 6dp.
        canvas.drawCircle(knobX, knobY, inset, haloPaint);

        knobPaint.setColor(knobColor);
        canvas.drawCircle(knobX, knobY, strokeWidth - (6 * density), knobPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the width spec is read; the height is derived from it so the view keeps the
        // semicircle's proportions.
        int height = (int) (width / 2 + inset);
        setMeasuredDimension(width, height);
    }

    @Override
    public final boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (progressListener != null)
                    progressListener.onStartTrackingTouch(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Drag the dot to update the seekbar progress
                float x = event.getX();
                float y = event.getY();
                float _angle = 0f;

                // s is how far the touch lies above the arc center and z its distance from that
                // center, so asin(s / z) is the touch's elevation in degrees, 0 to 90; touches
                // below the center are clamped to 0.
                float s = getHeight() - inset - y;
                double z = Math.sqrt(
                        (y - getHeight() + inset) * (y - getHeight() + inset)
                                + (x - (getWidth() / 2)) * (x - (getWidth() / 2)));
                float alpha = (float) (Math.asin(s / z) / Math.PI * 180);
                if (alpha < 0) {
                    alpha = 0;
                }
                // Right of center maps to -alpha (-90..0), left to alpha - 180 (-180..-90); a
                // touch up-left at 45 degrees gives -135, which is progress 0.25 * max.
                if (x > getWidth() / 2) {
                    _angle = -alpha;
                } else {
                    _angle = alpha - 180;
                }

                // Skipping an unchanged angle avoids redraws and repeated callbacks while the
                // finger holds still.
                if (angle == _angle)
                    return true;

                angle = _angle;
                // Same formula as getProgress, reported with fromUser true.
                int progress = (int) (((angle / 180) + 1) * getMax());
                invalidate();

                if (progressListener != null)
                    progressListener.onProgressChanged(this, progress, true);

                return true;

            case MotionEvent.ACTION_UP:
                invalidate();
                if (progressListener != null)
                    progressListener.onStopTrackingTouch(this);
                return true;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                if (progressListener != null)
                    progressListener.onStopTrackingTouch(this);
                return true;
            default:
                return true;
        }
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // The listener is kept only here, not handed to the superclass; onTouch and setProgress
        // call it directly.
        this.progressListener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Inverse of getProgress: with max 100, progress 25 gives (0.25 - 1) * 180 = -135 degrees.
        float _angle = (progress * 1f / getMax() - 1) * 180;
        if (angle == _angle) return;
        angle = _angle;
        invalidate();
        if (progressListener != null)
            progressListener.onProgressChanged(this, progress, false);
    }

}
