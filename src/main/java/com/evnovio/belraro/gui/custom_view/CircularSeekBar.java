/*
 * Draws a half-circle seekbar whose thumb rides the upper half of a circle, holding progress as an
 * angle in degrees from -180 (left end, progress 0) to 0 (right end, progress getMax()). Touch
 * moves are turned into that angle. onDraw uses it to place the filled arc, the track arc and the
 * thumb, and getProgress maps it back to a number. onMeasure makes the height half the width plus
 * the inset, so the circle's center lies on the line getHeight() - radius that both onDraw and
 * onTouch compute. Listener callbacks come from onTouch and setProgress through the field set in
 * setOnSeekBarChangeListener.
 */
package com.evnovio.belraro.gui.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.evnovio.petralex.R;

/**
 * Circular seekbar in the form of an arc.<br>
 * <small>Reports changes to a {@link SeekBar.OnSeekBarChangeListener}</small>
 */
public class CircularSeekBar extends AppCompatSeekBar implements View.OnTouchListener {

    /**
     * Arc stroke width (px).
     */
    private float strokeWidth = 15F;
    /**
     * Glow stroke width of the button (px).
     */
    private float glowWidth = 1.5F;
    /**
     * Inset of the arc from the view edges, also the glow radius (px).
     */
    private float radius;

    /**
     * SeekBar filling color.
     */
    private int activeColor;
    /**
     * Color of the unfilled part of the arc.
     */
    private int trackColor;
    /**
     * Color of the thumb center.
     */
    private int thumbColor;
    /**
     * Display density
     */
    private float density;

    /**
     * Seekbar angle (degrees).
     */
    private float angle;

    /**
     * Brush to stroke the arc.
     */
    private Paint strokePaint;
    /**
     * Brush to fill circles.
     */
    private Paint fillPaint;
    /**
     * Brush to highlight a button (to fill circles).
     */
    @SuppressWarnings("FieldCanBeLocal") private Paint glowPaint;

    /**
     * SeekBar listener.
     */
    private SeekBar.OnSeekBarChangeListener listener;
    /**
     * Whether the thumb is currently touched.
     */
    private boolean touching = false;

    /**
     * Default constructor. Calls {@link #init(Context)} internally.
     *
     * @param context {@link Context}
     */
    public CircularSeekBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * Pseudo-constructor. Calls {@link #init(Context)} internally.
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Pseudo-constructor. Calls {@link #init(Context)} internally.
     *
     * @param context  {@link Context}
     * @param attrs    {@link AttributeSet}
     * @param defStyle default style attribute
     */
    public CircularSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Performs initial setup of variables.
     *
     * @param context {@link Context}
     */
    private void init(Context context) {
        density = context.getApplicationContext().getResources().getDisplayMetrics().density;

        activeColor = getResources().getColor(R.color.item_white);
        trackColor = getResources().getColor(R.color.circular_seekbar_second_line);
        thumbColor = getResources().getColor(R.color.item_blue);

        // Sizes are given in dp and scaled here. radius is taken after scaling, so the arc inset
        // equals the full stroke width and leaves room for the glow circle, whose radius is the
        // same value; at density 2 both are 30 px.
        strokeWidth *= density;
        radius = strokeWidth;
        glowWidth *= density;

        strokePaint = new Paint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        glowPaint.setStrokeWidth(glowWidth);

        // onTouch returns true for every event, so the base seekbar's own touch handling never
        // runs.
        setOnTouchListener(this);
    }

    @Override
    public synchronized int getProgress() {
        // Progress is derived from the angle rather than stored: -180 gives 0, -90 gives
        // getMax()/2 and 0 gives getMax(). With max 100, an angle of -45 gives (-0.25 + 1) * 100 =
        // 75; the int cast truncates.
        return (int) ((angle / 180F + 1) * getMax());
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Given the height set in onMeasure, this equals getWidth()/2, which matches the center of
        // the oval passed to drawArc.
        float centerY = getHeight() - radius;
        // Round caps: a track-colored dot at the right end of the arc and an active-colored dot at
        // the left end, each with the stroke's half width.
        float x1 = getWidth() / 2 + getWidth() / 2 - radius;
        float y1 = centerY;
        fillPaint.setColor(trackColor);
        canvas.drawCircle(x1, y1, strokeWidth / 2F, fillPaint);

        float x2 = getWidth() / 2 - (getWidth() / 2 - radius);
        float y2 = centerY;
        fillPaint.setColor(activeColor);
        canvas.drawCircle(x2, y2, strokeWidth / 2F, fillPaint);

        strokePaint.setColor(trackColor);
        // Angles run clockwise from 3 o'clock and angle is negative. This sweep goes from the
        // right end up to the thumb (the unfilled part), and the next one continues from the thumb
        // to -180 at the left end (the filled part). For angle -45 the second sweep is -135.
        canvas.drawArc(radius, radius, getWidth() - radius, getWidth() - radius, 0, angle, false, strokePaint);
        strokePaint.setColor(activeColor);
        canvas.drawArc(radius, radius, getWidth() - radius, getWidth() - radius, angle, -180F - angle, false, strokePaint);

        // A negative angle gives a negative sine, which puts the thumb above centerY; at -90 it
        // sits at the top center.
        float x3 = getWidth() / 2 + (float) Math.cos(angle * Math.PI / 180.0) * (getWidth() / 2 - radius);
        float y3 = centerY + (float) Math.sin(angle * Math.PI / 180.0) * (getWidth() / 2 - radius);
        fillPaint.setColor(activeColor);
        canvas.drawCircle(x3, y3, strokeWidth / 2F, fillPaint);
        // While touched, a translucent disc of radius `radius` goes under the thumb, with an
        // opaque ring whose outer edge meets that same radius.
        if (touching) {
            glowPaint.setColor(activeColor);
            glowPaint.setAlpha(90);
            glowPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x3, y3, radius, glowPaint);
            glowPaint.setAlpha(255);
            glowPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x3, y3, radius - (glowWidth / 2F), glowPaint);
        }
        fillPaint.setColor(thumbColor);
        // 1 dp smaller than the active dot drawn at the same point, which leaves an active-colored
        // rim.
        canvas.drawCircle(x3, y3, (strokeWidth / 2F) - density, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Ignores the height spec and uses width/2 + radius. Example: width 600 and radius 30 give
        // 330, so the center line is at y 300, 30 px above the bottom.
        setMeasuredDimension(width, (int) ((width / 2) + radius));
    }

    public boolean onTouch(View v, MotionEvent e) {
        float x, y, newAngle;
        double h;
        int progress;
        switch (e.getAction()) {
            // Down only reports the start. The angle changes only on move events, so a tap without
            // movement leaves progress unchanged.
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x = e.getX();
                y = e.getY();
                // h is the distance from the circle center to the touch, and asin of the vertical
                // offset over h gives the elevation in degrees. That is 0..90 above the center
                // line and negative below it; below is clamped to 0, which pins the angle to an
                // end.
                h = Math.sqrt((x - getWidth() / 2) * (x - getWidth() / 2) + (getHeight() - radius - y)
                        * (getHeight() - radius - y));
                newAngle = (float) (Math.asin((getHeight() - radius - y) / h) / Math.PI * 180);
                if (newAngle < 0.0F) {
                    newAngle = 0.0F;
                }
                // The right half maps to [-90, 0] and the left half to [-180, -90]. A touch 30
                // degrees up on the left gives -150; on the right it gives -30.
                if (x > getWidth() / 2) {
                    newAngle *= -1.0F;
                } else {
                    newAngle = -180F + newAngle;
                }
                // No redraw and no callback when the angle is unchanged.
                if (angle == newAngle) {
                    break;
                }
                angle = newAngle;
                progress = (int) ((angle / 180F + 1) * getMax());
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, progress, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                invalidate();
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
        }
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // The listener is kept only in this field and not passed to the base class, so every
        // callback comes from onTouch and setProgress here.
        listener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Inverse of getProgress: with max 100, progress 25 gives (0.25 - 1) * 180 = -135 degrees.
        // The listener is called only when the angle changes, with fromUser false.
        float newAngle = ((float) progress * 1.0F / (float) getMax() - 1.0F) * 180.0F;
        if (angle != newAngle) {
            angle = newAngle;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, progress, false);
            }
        }
    }
}
