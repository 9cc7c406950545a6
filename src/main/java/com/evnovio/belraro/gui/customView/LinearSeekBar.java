/*
 * Draws and drives a horizontal seek bar that keeps its own integer progress instead of the
 * inherited one, plus a lock position above which touch input cannot move the thumb. Touch events
 * map the x coordinate to an index 0..getMax(), clamp it to lockPosition, store it and notify
 * progressListener; onDraw then places the thumb and colors the track from progress and
 * lockPosition. Colors and tick options come from the layout attributes read in init. setMax
 * resets lockPosition to the new max, so a lock must be set after the maximum.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.evnovio.belraro.R;

import attrs.AttrIds;

public class LinearSeekBar extends AppCompatSeekBar implements View.OnTouchListener {
    /**
     * Colors read from layout attributes in init; disabledColor also paints the track beyond the
     * thumb.
     */
    public int progressColor, disabledColor, secondaryColor, tickColor;
    public float density;

    public float thumbRadius = 15f;
    public float trackThickness = 7f;
    public float progressStrokeWidth = 3f;
    public float outlineStrokeWidth = 1.5f;

    /**
     * Progress shown and reported by this view; getProgress and setProgress use it, not the
     * superclass value.
     */
    public int progress;
    public boolean showTicks = false;
    public boolean showCenterTick = false;
    /**
     * Highest index touch input may select; when it equals getMax() there is no lock and onDraw
     * draws the track in two segments instead of three.
     */
    public int lockPosition;

//Paints
    public Paint progressPaint;
    public Paint tickPaint;
    public Paint thumbPaint;
    public Paint outlinePaint;

    public SeekBar.OnSeekBarChangeListener progressListener;

    public LinearSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        // Starts unlocked at the current max.
        lockPosition = getMax();

        // Without attributes the four colors stay 0 and both tick flags stay false.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes
                    (attrs, AttrIds.attrIds);

            // Indexes are positions in AttrIds.attrIds; each falls back to a resource color or
            // false when the attribute is absent.
            progressColor = typedArray.getInt(1, getResources().getColor(R.color.airways));
            disabledColor = typedArray.getInt(0, getResources().getColor(R.color.fauxWhite));
            secondaryColor = typedArray.getInt(2, getResources().getColor(R.color.fauxWhite));
            tickColor = typedArray.getInt(3, getResources().getColor(R.color.tickLine));
            showTicks = typedArray.getBoolean(5, false);
            showCenterTick = typedArray.getBoolean(4, false);

            typedArray.recycle();
        }

        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();

        density = displayMetrics.density;

        // Sizes are given in dp and scaled to pixels once here.
        outlineStrokeWidth *= density;
        progressStrokeWidth *= density;
        thumbRadius *= density;
        trackThickness *= density;

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setAntiAlias(true);

        tickPaint = new Paint();
        tickPaint.setColor(tickColor);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeWidth(1 * density);
        tickPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setColor(progressColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setAntiAlias(true);

        outlinePaint = new Paint();
        outlinePaint.setColor(progressColor);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(outlineStrokeWidth);

        this.setOnTouchListener(this);
    }

    public LinearSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public int getLockPosition() {
        return lockPosition;
    }

    @Override
    public synchronized int getProgress() {
        return this.progress;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {

        //ticks
        if(showTicks)
            for (int i = 0; i <= getMax(); i++)
            {
                // One tick per index 0..max, at the x the thumb has at that index; each is drawn
                // in from both edges toward the track, leaving a gap of thumbRadius plus 20dp
                // around the middle.
                float x = ((getWidth() - (thumbRadius * 2f)) * i / (getMax())) + thumbRadius;
                float y = ((getHeight()-thumbRadius)/2) - (10*density);
                canvas.drawLine(x, 0, x, y, tickPaint);
                canvas.drawLine(x, getHeight(), x, getHeight()-y, tickPaint);
            }

        //center
        if(showCenterTick) {
            // Center tick at half the width, independent of max.
            float x = getWidth()/2;
            float y = ((getHeight()-thumbRadius)/2) - (10*density);
            canvas.drawLine(x, 0, x, y, tickPaint);
            canvas.drawLine(x, getHeight(), x, getHeight()-y, tickPaint);
        }


        // Draw the progress line
        float midline = getHeight() / 2;
        // The thumb center runs from thumbRadius to width - thumbRadius so the circle stays
        // inside; e.g. width 200, thumbRadius 15, max 10, progress 5 gives 170 * 0.5 + 15 = 100.
        float x = ((getWidth() - (thumbRadius * 2f)) * ((float) getProgress()) / ((float) getMax())) + thumbRadius;
        // The track overshoots the end thumb positions by trackThickness minus 1dp on each side.
        float dento = trackThickness - density;

        // Same mapping as the thumb, applied to the lock index.
        float lockX = ((getWidth() - (thumbRadius * 2f)) * ((float) lockPosition) / ((float) getMax())) + thumbRadius;

                if(lockPosition==getMax()) {
                    progressPaint.setColor(isEnabled() ? progressColor : disabledColor);
                    canvas.drawLine(thumbRadius - dento, midline, x, midline, progressPaint);
                    progressPaint.setColor(disabledColor);
                    canvas.drawLine(x, midline, getWidth() - thumbRadius + dento, midline, progressPaint);
                }
                else {

                    // Locked: progress color up to the thumb, disabledColor from the thumb to the
                    // lock point, secondaryColor from the lock point to the end.
                    progressPaint.setColor(isEnabled() ? progressColor : disabledColor);
                    canvas.drawLine(thumbRadius - dento, midline, x, midline,progressPaint);

                    progressPaint.setColor(disabledColor);
                    canvas.drawLine(x, midline,lockX, midline, progressPaint);

                    progressPaint.setColor(secondaryColor);
                    canvas.drawLine(lockX, midline, getWidth() - thumbRadius + dento, midline, progressPaint);


                }

        // Draw the thumb nail
        thumbPaint.setColor((isEnabled()?progressColor:disabledColor));
        canvas.drawCircle(x, midline, thumbRadius, thumbPaint);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Spec sizes are used whatever the mode, raised to at least 200dp wide and one thumb
        // diameter high.
        if (width < (int) (200 * density))
        {
            width = (int) (200 * density);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int minHeight = (int) (thumbRadius * 2f);
        if (height < minHeight)
        {
            height = minHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public final boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Disallow the touch request for parent scroll on touch of child view
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // x is measured from the leftmost thumb center and clamped to the usable width, so
                // touches beyond either end still select 0 or max.
                float x = motionEvent.getX() - thumbRadius;
                float width = getWidth() - 2f * thumbRadius;
                if (x < 0)
                    x = 0;
                else if (x > width)
                    x = width;
                // Truncates: with usable width 170 and max 10, x 85 gives index 5, and max is
                // reached only at the far end.
                int idx = (int) (x / width * (float) getMax());

                // Touch input never goes beyond lockPosition.
                if (idx > lockPosition)
                    idx = lockPosition;

                // A tap on the current index still opens a tracking session but reports no change.
                if (idx == progress) {
                    if (this.progressListener != null)
                        this.progressListener.onStartTrackingTouch(this);
                    return true;
                }
                progress = idx;
                this.invalidate();
                if (this.progressListener != null) {
                    // Start tracking is reported before the progress change for the same tap.
                    this.progressListener.onStartTrackingTouch(this);

                }

                if (this.progressListener == null)
                    return true;

                this.progressListener.onProgressChanged(this, this.progress, true);

                return true;
            }
            case MotionEvent.ACTION_MOVE: {

                // Drag the dot to update the seekbar progress
                float x = motionEvent.getX() - thumbRadius;
                float width = getWidth() - 2f * thumbRadius;
                if (x < 0)
                    x = 0;
                else if (x > width)
                    x = width;

                // Same mapping and lock as ACTION_DOWN; only a changed index is redrawn and
                // reported.
                int idx = (int) (x / width * (float) getMax());

                if (idx > lockPosition)
                    idx = lockPosition;

                if (idx == progress) {
                    return true;
                }
                progress = idx;
                this.invalidate();
                if (this.progressListener == null)
                    return true;
                this.progressListener.onProgressChanged(this, this.progress, true);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Hands touch interception back to the parent once the finger lifts.
                view.getParent().requestDisallowInterceptTouchEvent(false);
                this.invalidate();
                if (this.progressListener == null)
                    return true;
                this.progressListener.onStopTrackingTouch(this);
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                this.invalidate();
                if (this.progressListener == null)
                    return true;
                this.progressListener.onStopTrackingTouch(this);
                return true;
            }
            default:
                return true;
        }
    }

    public void setLockPosition(int lockPosition) {
        this.lockPosition = lockPosition;
    }

    @Override
    public synchronized void setMax(int max) {
        // Changing the max removes any lock, so setLockPosition must follow setMax.
        lockPosition = max;
        super.setMax(max);
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // Kept both in the superclass and here; onTouch and setProgress notify the local copy
        // directly.
        super.setOnSeekBarChangeListener(l);
        this.progressListener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Programmatic changes report fromUser false and, unlike touch input, are not clamped to
        // lockPosition or max.
        if (progress == this.progress) return;
        this.progress = progress;
        this.invalidate();
        if (this.progressListener != null)
            this.progressListener.onProgressChanged(this, this.progress, false);
    }

}
