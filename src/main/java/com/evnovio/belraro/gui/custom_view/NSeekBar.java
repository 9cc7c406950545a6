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
 * Stepped seekbar drawn as a line of growing dots.<br>
 * <small>Reports changes to a {@link SeekBar.OnSeekBarChangeListener}</small>
 */
public class NSeekBar extends AppCompatSeekBar implements View.OnTouchListener {

    /**
     * Color of the reached part of the line and dots.
     */
    private int activeColor;
    /**
     * Color of the unreached part of the line and dots.
     */
    private int inactiveColor;
    /**
     * Display density
     */
    private float density;
    /**
     * Padding slider (px).
     */
    private float padding = 10f;
    /**
     * Radius of the first dot (px).
     */
    private float dotMinRadius = 4f;
    /**
     * Radius toward which the dots grow (px).
     */
    private float dotMaxRadius = 9f;
    /**
     * Stroke width of the line (px).
     */
    private float lineWidth = 3f;
    /**
     * Number of dots.
     */
    private int segments;
    /**
     * Current progress.
     */
    private int progress;

    /**
     * Seekbar listener.
     */
    private OnSeekBarChangeListener listener;
    /**
     * Brush to stroke the line.
     */
    private Paint linePaint;
    /**
     * Brush to fill circles.
     */
    private Paint dotPaint;

    /**
     * Default constructor. Calls {@link #init(Context)} internally.
     *
     * @param context {@link Context}
     */
    public NSeekBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * Pseudo constructor. Calls {@link #init(Context)} internally.
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public NSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Pseudo constructor. Calls {@link #init(Context)} internally.
     *
     * @param context  {@link Context}
     * @param attrs    {@link AttributeSet}
     * @param defStyle default style attribute
     */
    public NSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Performs additional setup of variables.
     *
     * @param context {@link Context}
     */
    private void init(Context context) {
        density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        activeColor = getResources().getColor(R.color.item_white);
        inactiveColor = getResources().getColor(R.color.item_blue_dark);
        lineWidth *= density;
        padding *= density;
        dotMinRadius *= density;
        dotMaxRadius *= density;
        linePaint = new Paint();
        linePaint.setColor(activeColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
        dotPaint = new Paint();
        dotPaint.setColor(activeColor);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        setOnTouchListener(this);
    }

    @Override
    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2;
        float startX = padding;
        float stepX = (getWidth() - padding * 2F) / (segments - 1);
        float stepY = (dotMaxRadius - dotMinRadius) / segments;
        if (getProgress() == 0) {
            linePaint.setColor(inactiveColor);
            canvas.drawLine(startX, centerY, startX + (segments - 1) * stepX, centerY, linePaint);
        } else {
            linePaint.setColor(activeColor);
            canvas.drawLine(startX, centerY, startX + getProgress() * stepX, centerY, linePaint);
            linePaint.setColor(inactiveColor);
            canvas.drawLine(startX + getProgress() * stepX, centerY, startX + (segments - 1) * stepX, centerY, linePaint);
        }
        for (int i = 0; i < segments; i++) {
            dotPaint.setColor(getProgress() >= i ? activeColor : inactiveColor);
            float x = startX + i * stepX;
            float y = centerY;
            float r = dotMinRadius + i * stepY;
            canvas.drawCircle(x, y, r, dotPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int minHeight = (int) (2 * padding);
        int minWidth = (int) (200 * density);
        if (width < minWidth) {
            width = minWidth;
        }
        if (height < minHeight) {
            height = minHeight;
        }
        setMeasuredDimension(width, height);
    }

    public boolean onTouch(View v, MotionEvent e) {
        float x, step, halfStep;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x = e.getX();
                // distance between neighbouring dots
                step = (getWidth() - padding * 2F) / (segments - 1);
                halfStep = step / 2F;
                // hit area of the first dot, shifted by one step per dot
                float hitMax = padding + halfStep, hitMin = padding - halfStep;
                int previous = progress;
                for (int i = 0; i < segments; i++) {
                    float xS = i * step;
                    if (x < hitMax + xS && x >= xS + hitMin) {
                        if (getProgress() == i) {
                            break;
                        }
                        if (progress == i) {
                            return true;
                        }
                        progress = i;
                        break;
                    }
                }
                if (progress == previous) {
                    break;
                }
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, progress, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
        }
        return true;
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        this.segments = max + 1;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
        listener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, this.progress, false);
        }
    }
}
