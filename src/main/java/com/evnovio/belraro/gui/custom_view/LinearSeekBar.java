/*
 * Draws a horizontal seekbar with optional tick marks and a lock position past which touch cannot
 * move the thumb. Progress lives in this class's own field, set by onTouch from the touch x and by
 * setProgress. onDraw reads it back through getProgress to place the thumb and split the line into
 * filled, unfilled and locked parts. lockPosition starts at the maximum and setMax resets it, so
 * setLockPosition must be called after setMax to take effect. onDraw and onTouch share one
 * mapping: travel is the view width minus padding on each side.
 */
package com.evnovio.belraro.gui.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.evnovio.belraro.Styleables;
import com.evnovio.petralex.R;

/**
 * Linear seekbar with optional ticks and a lock position.<br>
 * <small>Reports changes to a {@link SeekBar.OnSeekBarChangeListener}</small>
 */
public class LinearSeekBar extends AppCompatSeekBar implements View.OnTouchListener {

    /**
     * Color of the filled line and the thumb.
     */
    private int activeColor;
    /**
     * Color of the unfilled line; also used for the filled part when disabled.
     */
    private int disabledColor;
    /**
     * Color of the line beyond the lock position.
     */
    private int lockedColor;
    /**
     * The color of ticks.
     */
    private int trackColor;
    /**
     * Display density
     */
    private float density;
    /**
     * Padding slider (px).
     */
    private float padding = 15f;
    /**
     * The radius of the slider (px).
     */
    private float thumbRadius = 7f;
    /**
     * Stroke width of the line (px).
     */
    private float lineWidth = 3f;
    /**
     * Stroke width of the halo around the touched thumb (px).
     */
    private float haloStrokeWidth = 1.5f;
    /**
     * Brush to stroke the line.
     */
    private Paint linePaint;
    /**
     * Brush to fill the thumb.
     */
    private Paint thumbPaint;
    /**
     * Brush to highlight a button (to fill circles).
     */
    @SuppressWarnings("FieldCanBeLocal") private Paint haloPaint;
    /**
     * Ticks brush.
     */
    @SuppressWarnings("FieldCanBeLocal") private Paint tickPaint;
    /**
     * Current progress.
     */
    private int progress;
    /**
     * Whether the thumb is currently touched.
     */
    private boolean touching = false;
    /**
     * Draw ticks?
     */
    private boolean showTicks = false;
    /**
     * Draws one tick at the horizontal middle of the view, independent of showTicks.
     */
    private boolean showCenterTick = false;
    /**
     * Progress lock position.
     */
    private int lockPosition = getMax();

    /**
     * Seekbar listener.
     */
    private OnSeekBarChangeListener listener;

    /**
     * Default constructor. Calls {@link #init(Context, AttributeSet)} internally.
     *
     * @param context {@link Context}
     */
    public LinearSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Pseudo constructor. Calls {@link #init(Context, AttributeSet)} internally.
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public LinearSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Pseudo constructor. Calls {@link #init(Context, AttributeSet)} internally.
     *
     * @param context  {@link Context}
     * @param attrs    {@link AttributeSet}
     * @param defStyle default style attribute
     */
    public LinearSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Performs additional setup of variables.
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by position in the styleable array: 0 disabled color, 1 active,
            // 2 locked, 3 tick color, 4 center tick, 5 ticks. Reordering that array changes which
            // attribute feeds each field.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.LinearSeekBarStyleable.LinearSeekBar);

            activeColor = typedArray.getInt(1,
                    getResources().getColor(R.color.item_white));
            disabledColor = typedArray.getInt(0,
                    getResources().getColor(R.color.item_blue_dark));
            lockedColor = typedArray.getInt(2,
                    getResources().getColor(R.color.item_orange));
            trackColor = typedArray.getInt(3,
                    getResources().getColor(R.color.item_gray));

            showTicks = typedArray.getBoolean(5, false);
            showCenterTick = typedArray.getBoolean(4, false);

            typedArray.recycle();
        }
        density = context.getApplicationContext().getResources().getDisplayMetrics().density;

        // Sizes are in dp and are scaled to px once here. init runs once per constructor, so they
        // are not scaled twice.
        haloStrokeWidth *= density;
        lineWidth *= density;
        padding *= density;
        thumbRadius *= density;

        linePaint = new Paint();
        linePaint.setColor(activeColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);

        tickPaint = new Paint();
        tickPaint.setColor(trackColor);
        tickPaint.setStyle(Paint.Style.FILL);
        // Ticks are 1 dp wide.
        tickPaint.setStrokeWidth(density);
        tickPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setColor(activeColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setAntiAlias(true);

        haloPaint = new Paint();
        haloPaint.setColor(activeColor);
        haloPaint.setAntiAlias(true);
        haloPaint.setStrokeWidth(haloStrokeWidth);

        setOnTouchListener(this);
    }

    @Override
    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (showTicks) {
            // Draws getMax() + 1 ticks, one at the x of each progress value under the line mapping
            // below. The length y leaves a gap around the line. With height 60 and density 2,
            // thumbRadius is 14 and y = (60 - 14)/2 - 10 = 13, so ticks run 0..13 from the top and
            // 47..60 from the bottom.
            for (int i = 0; i <= getMax(); i++) {
                float x = (float) i * (getWidth() - padding * 2F) / (float) getMax() + padding;
                float y = ((float) getHeight() - thumbRadius) / 2F - (5F * density);
                canvas.drawLine(x, 0, x, y, tickPaint);
                canvas.drawLine(x, getHeight(), x, getHeight() - y, tickPaint);
            }
        }
        if (showCenterTick) {
            float x = getWidth() / 2;
            float y = ((float) getHeight() - thumbRadius) / 2F - (5F * density);
            canvas.drawLine(x, 0, x, y, tickPaint);
            canvas.drawLine(x, getHeight(), x, getHeight() - y, tickPaint);
        }

        float centerY = getHeight() / 2;
        // Both ends of the line extend past the first and last progress positions by thumbRadius
        // minus 1 dp, reaching just inside the thumb's edge.
        float x1 = padding - (thumbRadius - density);
        float y1 = centerY;
        float x2 = (float) getProgress() * (getWidth() - padding * 2F) / getMax() + padding;
        float y2 = centerY;
        float x3 = (float) lockPosition * (getWidth() - padding * 2F) / getMax() + padding;
        float y3 = centerY;
        float x4 = getWidth() - padding + (thumbRadius - density);
        float y4 = centerY;
        // With no lock, the line has two parts: filled up to the thumb and unfilled after it. With
        // a lock, the span from the thumb to x3 is unfilled and from x3 to the end uses
        // lockedColor. The filled part uses disabledColor while the view is disabled. Touch input
        // caps progress at lockPosition, which keeps x2 at or before x3.
        if (lockPosition == getMax()) {
            linePaint.setColor(isEnabled() ? activeColor : disabledColor);
            canvas.drawLine(x1, y1, x2, y2, linePaint);
            linePaint.setColor(disabledColor);
            canvas.drawLine(x2, y2, x4, y4, linePaint);
        } else {
            linePaint.setColor(isEnabled() ? activeColor : disabledColor);
            canvas.drawLine(x1, y1, x2, y2, linePaint);
            linePaint.setColor(disabledColor);
            canvas.drawLine(x2, y2, x3, y3, linePaint);
            linePaint.setColor(lockedColor);
            canvas.drawLine(x3, y3, x4, y4, linePaint);
        }

        thumbPaint.setColor(isEnabled() ? activeColor : disabledColor);
        canvas.drawCircle(x2, y2, thumbRadius, thumbPaint);
        if (touching) {
            haloPaint.setAlpha(45);
            haloPaint.setStyle(Paint.Style.FILL);
            // The radius is padding minus half the stroke, so the ring's outer edge lands at
            // padding, half the minimum height from onMeasure. Both the alpha-45 fill and the
            // alpha-255 ring use the activeColor set in init.
            canvas.drawCircle(x2, y2, padding - (haloStrokeWidth / 2), haloPaint);
            haloPaint.setAlpha(255);
            haloPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x2, y2, padding - (haloStrokeWidth / 2), haloPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes regardless of mode, with a minimum of 2 * padding high (60 px at
        // density 2) and 200 dp wide.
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
        float x, p;
        int progress;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture while the thumb is
                // dragged; the request is released on ACTION_UP.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }

                // Down also jumps the thumb to the touch point. x is measured from the start of
                // travel and clamped to [0, p], then progress is truncated. With width 460,
                // padding 30 (p 400) and max 10, a touch at x 230 gives 5. Max is reached only at
                // x >= width - padding.
                x = e.getX() - padding;
                p = (float) getWidth() - 2F * padding;
                if (x < 0F) {
                    x = 0F;
                } else if (x > p) {
                    x = p;
                }
                progress = (int) (x / p * (float) getMax());
                // Touch input never moves progress past the lock.
                if (progress > lockPosition) {
                    progress = lockPosition;
                }
                // Nothing is redrawn or reported when the step is unchanged.
                if (progress == this.progress) {
                    break;
                }
                this.progress = progress;
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, this.progress, true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Same mapping and lock cap as ACTION_DOWN.
                x = e.getX() - padding;
                p = (float) getWidth() - 2F * padding;
                if (x < 0F) {
                    x = 0F;
                } else if (x > p) {
                    x = p;
                }
                progress = (int) (x / p * (float) getMax());
                if (progress > lockPosition) {
                    progress = lockPosition;
                }
                if (progress == this.progress) {
                    break;
                }
                this.progress = progress;
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, this.progress, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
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

    public void setLockPosition(int lockPosition) {
        // Only stores the value: no redraw and no clamp of the current progress. The lock shows at
        // the next draw and applies from the next touch.
        this.lockPosition = lockPosition;
    }

    @Override
    public synchronized void setMax(int max) {
        // Any lock is cleared whenever the maximum changes.
        lockPosition = max;
        super.setMax(max);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // The listener goes to the base class as well, but this class's own callbacks use the
        // field.
        super.setOnSeekBarChangeListener(l);
        listener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Stores progress in this class's field, not in the base seekbar, with no check against
        // getMax() or lockPosition. Callbacks fire only on a change, with fromUser false.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, this.progress, false);
        }
    }
}
