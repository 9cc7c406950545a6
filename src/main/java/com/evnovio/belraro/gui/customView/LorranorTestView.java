/*
 * Shows a square pad with a grid and a draggable cursor that sets a test tone's frequency and
 * level. onLayout sizes the square to the view's shorter side and places the cursor from leftLevel
 * and rightLevel. onTouch clamps each touch into the plot and moves the cursor. When a listener is
 * set, it also pushes the mapped frequency and gain to the owning fragment's tone generator and
 * labels. getBalance reads the same cursor back as two fractions.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnovio.belraro.R;

import lorranor.model.LorranorActionsDelegate;
import lorranor.model.LorranorStep;
import lorranor.model.LorranorTestFragment;
import lorranor.model.ToneGeneratorThread;

import app.databinding.LorranorResultViews;

import callbacks.OnTinnitusTestListener;

public class LorranorTestView extends View implements View.OnTouchListener {
    public float density;
    public float margin = 20.0f;
    public float size = 300.0f;
    public float cursorSize = 30.0f;
    public float cursorX, cursorY;

    public int lineCount = 10, minFrequency = 0, maxFrequency = 1;
    public boolean showGrid = true, showCursor;

    public Paint linePaint, cursorPaint, textPaint;
    public Bitmap cursorBitmap;
    public final Rect textBounds = new Rect();
    public boolean oneEar = false;

    public OnTinnitusTestListener listener = null;

    /**
     * Used only by onLayout to place the cursor. With both at -53, the cursor starts horizontally
     * centred and 53/60 of the way down the plot.
     */
    public float leftLevel = -53.0f, rightLevel = -53.0f;

    public LorranorTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public LorranorTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    public final void initResources(Context context) {
        density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        margin = margin*density;
        cursorSize = cursorSize *density;
        cursorX = cursorX*density;
        cursorY = cursorY*density;

        // The image is scaled once to a cursorSize square without filtering. onDraw shifts it by
        // half that size so it is centred on cursorX, cursorY.
        cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bublle);
        cursorBitmap = Bitmap.createScaledBitmap(cursorBitmap, (int)cursorSize, (int)cursorSize, false);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(getResources().getColor(R.color.color_lines));

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.color_hint));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        setOnTouchListener(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float x = cursorX-cursorSize/2f;
        float y = cursorY-cursorSize/2f;
        // showGrid controls only the outer border; the interior lines are drawn either way.
        if(showGrid){

            canvas.drawRect(margin, margin, size-margin, size-margin, linePaint);
        }

        // lineCount - 1 interior lines are drawn in each direction, so the default 10 gives a 10
        // by 10 grid.
        float lineHeight = (size-margin*2)/lineCount;
        for (int i = 1; i < lineCount; i++){
            int mid = lineCount/2+1;
            if(i == mid-1) linePaint.setStrokeWidth(density);
            if(i == mid) linePaint.setStrokeWidth(density);
            canvas.drawLine(margin, margin +lineHeight*i, size-margin, margin +lineHeight*i, linePaint);
            canvas.drawLine(margin +lineHeight*i, margin, margin +lineHeight*i, size-margin, linePaint);

        }

        if(showCursor){
            cursorPaint.setAlpha(255);
            canvas.drawBitmap(cursorBitmap, x, y, cursorPaint);
        }

        textPaint.setTextSize(14 * density);
        canvas.drawText("+" , size / 2f - textPaint.measureText("+")/2f, margin - 5 * density, textPaint);

        canvas.drawText("_" , size / 2f -textPaint.measureText("_")/2f, size-margin+10*density, textPaint);

        textPaint.setTextSize(12 * density);
        String text = getResources().getString(R.string.frequency);
        canvas.drawText(text , margin - textPaint.measureText(text)/2f, margin - 10*density, textPaint);

        String min = minFrequency + "Hz"  ;
        textPaint.getTextBounds(min, 0, min.length(), textBounds);
        int h = textBounds.height();
        canvas.drawText(min, margin - textPaint.measureText(min)/2f, size - margin + 10*density + h, textPaint);

        String max = maxFrequency + "Hz"  ;
        textPaint.getTextBounds(max, 0, max.length(), textBounds);
        h = textBounds.height();
        canvas.drawText(max, size-margin - textPaint.measureText(max)/2f, size - margin + 10*density + h, textPaint);

        // Rotating 90 degrees about the centre carries the top-centre position to the middle of
        // the right edge, so this plus sign marks the right side. Rotating back at once keeps the
        // following dash upright at the left side.
        canvas.rotate(90, size/2, size/2);
        canvas.drawText("+" , size / 2f - textPaint.measureText("+")/2f, margin - 5 * density, textPaint);
        canvas.rotate(-90, size/2, size/2);

        canvas.drawText("—" , textPaint.measureText("—")/2f, size/2f + textPaint.measureText("—")/2f, textPaint);

    }

    /**
     * Unlike the frequency setters, this does not invalidate, so the new count shows at the next
     * redraw.
     */
    public void setCountOfLines(int lines){
        this.lineCount = lines;
    }

    public void setMinFrequency(int minFrequency) {
        this.minFrequency = minFrequency;
        invalidate();
    }

    public void setMaxFrequency(int maxFrequency) {
        this.maxFrequency = maxFrequency;
        invalidate();
    }

    public void setMaxVolume(int maxVolume) {

        invalidate();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        this.size = Math.min(right - left, bottom - top);
        float left_level = leftLevel;
        float right_level = rightLevel;
        float mult = 60;
        this.leftLevel = left_level;
        this.rightLevel = right_level;
        // With no size yet, the cursor keeps its earlier position.
        if(this.size <= 0) return;
        float maxLevel = Math.max(left_level, right_level);
        // The higher level sets the height on a 0 to -60 scale. With margin 20 and size 300 the
        // plot is 260, so -53 gives 20 + 53/60 * 260, about 249.7. The level difference divided by
        // -30 moves the cursor from the centre: a left level 30 below the right reaches the right
        // edge.
        cursorY =  margin + (maxLevel / -mult) * (size - margin * 2f);

        float x_offset = (left_level - right_level) / -(mult/2f);
        cursorX = (size / 2f) + x_offset * (size - margin * 2f) / 2f;
        invalidate();

    }

    public void setOneEar(boolean oneEar) {
        this.oneEar = oneEar;
    }

    /**
     * x runs from -1 at the left edge to +1 at the right, and y from 0 at the bottom to 1 at the
     * top. A centred cursor gives (0, 0.5).
     */
    public PointF getBalance() {
        float vertical = ((size - margin - cursorY) / (size-margin *2));
        float mult_1 = (size-margin *2);
        float a = ( (cursorX-margin) *2) / mult_1;
        float y = (float)a-1 ;
        return new PointF(y, vertical);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // In one-ear mode the horizontal position stays fixed and only the level follows the
        // finger.
        if(!oneEar){
            if (x < margin){
                x = margin;
            }else{
                if (x > size - margin) x = size - margin;
            }
            cursorX = x;
        }
        if(y < margin) {
            y = margin;
        }else{
            if(y > size-margin) y = size-margin;
        }
        this.cursorY = y;
        invalidate();
        if(listener != null) {
            // Both fractions lie in 0 to 1 because the cursor was clamped to the plot above.
            double volume = (size - margin - cursorY) / (size-margin *2);
            double balance = (cursorX-margin) / (size-margin *2);
            // Map the cursor position onto the test tone's frequency and level
            LorranorTestFragment fragment = ((LorranorActionsDelegate) listener).owner;
            // The listener must be a LorranorActionsDelegate or the cast throws. The horizontal
            // fraction scales frequencyHigh and adds frequencyLow, so the right edge gives their
            // sum, also stored in levelDb. A cursor a quarter of the way up gives percent 25, gain
            // -75 and rightIndex 25, with the int cast truncating any fraction.
            double frequency = fragment.levelDb = balance * fragment.frequencyHigh + fragment.frequencyLow;
            double percent = volume * 100;
            double gain = percent - 100.0;
            fragment.rightIndex = (int) percent;
            ToneGeneratorThread generator = (ToneGeneratorThread) fragment.toneConfig.generatorThread;
            // With no generator, only the fragment fields and labels change.
            if (generator != null) {
                generator.setFrequency(frequency);
                generator.setTargetLevel(gain);
            }
            LorranorStep step = fragment.state;
            if (step == LorranorStep.L2 || step == LorranorStep.L4) {
                LorranorResultViews binding = fragment.views;
                String frequencyLabel = fragment.requireContext().getString(R.string.frequency_value, Integer.valueOf((int) fragment.levelDb));
                binding.frequencyText.setText(frequencyLabel);
                LorranorResultViews binding1 = fragment.views;
                String volumeLabel = fragment.requireContext().getString(R.string.volume_value, Integer.valueOf(fragment.rightIndex));
                binding1.volumeText.setText(volumeLabel);
            }
        }

        // Returning true consumes the touch, so the view keeps receiving the gesture's later move
        // events.
        return true;
    }

    public void setOnLorranorListener(OnTinnitusTestListener listener){
        this.listener = listener;
    }
}
