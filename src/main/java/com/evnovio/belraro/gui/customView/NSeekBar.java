/*
 * Implements a stepped seek bar drawn as a horizontal line with one dot per step, each dot larger
 * than the one before it. It keeps its own progress and listener reference, so getProgress,
 * setProgress and the touch handler all work on this class's progress field, and it calls the
 * listener callbacks itself. setMax fixes divisionCount as max + 1, which both onDraw and onTouch
 * divide by, so setMax should be called with a max of at least 1 before drawing or touching. A
 * move event selects the dot whose section contains the finger, while down, up and cancel events
 * only start or stop tracking on the listener.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import attrs.AttrIds;

import com.evnovio.belraro.R;

public class NSeekBar extends androidx.appcompat.widget.AppCompatSeekBar implements View.OnTouchListener {

    /**
     * Sizes are given in dp here and converted to pixels once in initialize.
     */
    public float minDotRadius=4;
    public float maxDotRadius=9;
    public float strokeWidth=3;
    public Paint trackPaint;
    public Paint dotPaint;
    /**
     * Number of dots, always max + 1 after setMax.
     */
    public int divisionCount;
    /**
     * Progress is the index of the selected dot, from 0 to divisionCount - 1.
     */
    public int progress;
    public float horizontalPadding=10;
    public OnSeekBarChangeListener changeListener;
    public int activeColor;
    public int inactiveColor;
    public float density;

    public NSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    public NSeekBar(Context context,AttributeSet attrs) {
        super(context,attrs);
        initialize(context, attrs);
    }

    public final void initialize(Context context, AttributeSet attrs){
        activeColor=getResources().getColor(R.color.main_button_color);
        inactiveColor=getResources().getColor(R.color.second_button_color);
        if(attrs!=null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.N_SEEK_BAR);
            // Styled attributes are read by index, 1 for the active colour and 0 for the inactive
            // one, and each keeps a resource colour as its default.
            activeColor = a.getInt(1, getResources().getColor(R.color.main_button_color));
            inactiveColor = a.getInt(0, getResources().getColor(2131100601));
            a.recycle();
        }
        density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // For example 3 dp at density 2 gives a 6 px stroke.
        strokeWidth *= density;
        horizontalPadding *= density;
        minDotRadius *= density;
        maxDotRadius *= density;
        trackPaint = new Paint();
        trackPaint.setColor(activeColor);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setAntiAlias(true);
        dotPaint = new Paint();
        dotPaint.setColor(activeColor);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        setOnTouchListener(this);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        float startY = getHeight()/2;
        float w = getWidth() - 2 * horizontalPadding;
        // With a 220 px width and 10 px padding, w is 200, and 5 dots give stepX 50; stepR divides
        // by the full count, so radii run 4, 5, 6, 7, 8 at density 1 and the last dot stays below
        // maxDotRadius.
        float stepX = w / (divisionCount - 1);
        float stepR = (maxDotRadius - minDotRadius) / (divisionCount );
        // At progress 0 the whole track is inactive; otherwise it is active up to the selected dot
        // and inactive after it.
        if (getProgress() == 0) {
            trackPaint.setColor(inactiveColor);
            canvas.drawLine(horizontalPadding, startY,
                    horizontalPadding + stepX * (divisionCount -1), startY, trackPaint);
        } else {
            trackPaint.setColor(activeColor);
            canvas.drawLine(horizontalPadding, startY,
                    horizontalPadding + stepX * (getProgress()), startY, trackPaint);
            trackPaint.setColor(inactiveColor);
            canvas.drawLine(horizontalPadding + stepX * (getProgress()), startY,
                    horizontalPadding + stepX * (divisionCount -1), startY, trackPaint);
        }
        for (int i = 0; i < divisionCount; i++) {
            // Every dot up to and including the selected one uses the active colour.
            dotPaint.setColor(getProgress() >= i ? activeColor : inactiveColor );
            canvas.drawCircle(horizontalPadding + i * stepX, startY, minDotRadius + i * stepR, dotPaint);
        }
    }


    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int desiredWidth = MeasureSpec.getSize(widthMeasureSpec),
                desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The measure spec mode is ignored; the given size is used but never less than twice the
        // padding in height or 200 dp in width.
        final int minHeight = (int) (horizontalPadding * 2);
        final int minWidth = (int) (200 * density);
        setMeasuredDimension(desiredWidth<minWidth?minWidth:desiredWidth,
                desiredHeight<minHeight?minHeight:desiredHeight);
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        divisionCount = max + 1;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
        // The listener is kept here so setProgress and onTouch can call it directly.
        changeListener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Setting the same value returns early with no redraw and no callback; other changes
        // report fromUser as false.
        if (this.progress == progress) return;
        this.progress = progress;
        invalidate();
        if (changeListener != null) {
            changeListener.onProgressChanged(this, this.progress, false);
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                if(changeListener!=null){
                    changeListener.onStartTrackingTouch(this);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:{
                float touchX = event.getX(); // Touched x position
                // Calculate the interval distance between two progress indicates.
                float trackWidth = getWidth() - 2 * horizontalPadding;
                // Dot i owns the span from its centre minus half a step up to its centre plus half
                // a step; with padding 10 and stepX 50, dot 2 at x 110 owns [85, 135). A touch
                // outside every span leaves progress unchanged.
                float stepX = trackWidth / (divisionCount - 1);
                float haldStepX=stepX/2;
                float leftCircleArea=horizontalPadding + haldStepX;
                float rightCircleArea=horizontalPadding - haldStepX;
                // Find the dot whose section contains the touch
                int previous=progress;
                for(int i=0;i<divisionCount;++i){
                    if (touchX < leftCircleArea + i * stepX && touchX >= rightCircleArea + i * stepX
                            && getProgress() != i){
                        if(progress!=i) {
                            progress = i;
                        }else{
                            return true;
                        }
                        break;
                    }
                }
                // No redraw and no callback when the finger stays within the selected dot's
                // section.
                if(progress==previous){
                    return true;
                }
                invalidate();
                if (changeListener != null) {
                    // Changes made by dragging report fromUser as true.
                    changeListener.onProgressChanged(this, this.progress,true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:{
                if(changeListener!=null){
                    // Both lifting the finger and a cancelled gesture end tracking the same way.
                    changeListener.onStopTrackingTouch(this);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:{
                if(changeListener!=null){
                    changeListener.onStopTrackingTouch(this);
                }
                return true;
            }
        }
        return true;
    }
}
