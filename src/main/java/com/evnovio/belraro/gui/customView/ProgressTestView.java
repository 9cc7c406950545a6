/*
 * Draws a progress meter of up to 16 rounded bars laid across 17 equal slots. In single mode the
 * bars fill from left to right and skip an empty middle slot. In pair mode the value is split
 * between two groups of eight, each filling from its own left end. setProgress stores the value
 * and redraws, while setModePair only changes the flag read by the next draw.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import zd.ProgressTheme;

public final class ProgressTestView extends View {

    public final float cornerRadius;

    public final Paint fillPaint;
    public final Paint redPaint;
    /**
     * Chooses between one continuous row and two groups that share the value.
     */
    public boolean pairMode;

    public final float density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;

    public final int getMax() {
        return 16;
    }

    public final boolean getModePair() {
        return pairMode;
    }

    public final int getProgress() {
        return progress;
    }

    public final void setModePair(boolean b) {
        this.pairMode = b;
    }

    public int progress;

    public ProgressTestView(Context context, AttributeSet attrs) {
        super(context, attrs);

        cornerRadius = 3 * density;

        this.fillPaint = new Paint();
        this.redPaint = new Paint();
        this.initPaints();
    }

    public ProgressTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        cornerRadius = 3 * density;

        this.fillPaint = new Paint();
        this.redPaint = new Paint();
        this.initPaints();
    }

    public final void initPaints() {
        Paint fillPaint = this.fillPaint;
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(ProgressTheme.strokeWidth);
        Paint redPaint = this.redPaint;
        redPaint.setAntiAlias(true);
        redPaint.setStrokeWidth(ProgressTheme.strokeWidth);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setColor(Color.RED);
    }

    /**
     * Values above 16 are ignored; negative values are stored and draw every bar inactive.
     */
    public final void setProgress(int progress) {
        if (progress > getMax()) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float availableWidth = this.getWidth();
        // Seventeen slots leave room for the gap. Each bar is 2 dp narrower than its slot, which
        // forms the spacing between bars.
        float slotWidth = availableWidth / 17;
        float barWidth = slotWidth - 2f * density;
        // The second group starts at 9 × slotWidth, so the two groups occupy slots 0–7 and 9–16
        // around an empty slot 8.
        float redZoneOffset = 16 * slotWidth / 2f + slotWidth;
        float y1 = 0f;
        Paint fillPaint = this.fillPaint;
        fillPaint.setStyle(Paint.Style.FILL);
        if (!this.pairMode) {
            fillPaint.setColor(ProgressTheme.activeColor);
            int progress = this.progress;
            // Example with progress 10: slots 0 to 7 are active, and slot 8 is skipped and raises
            // the limit to 11. Slots 9 and 10 are then also active, giving ten lit bars.
            for (int i = 0; i <= 16; i++) {
                fillPaint.setColor(i < progress ? ProgressTheme.activeColor : ProgressTheme.inactiveColor);
                if (i == 8) {
                    // the middle slot stays empty and is skipped when counting progress
                    ++progress;
                } else {
                    float left1 = (float)i * slotWidth;
                    canvas.drawRoundRect(left1, y1, left1 + barWidth, (float)this.getHeight(), this.cornerRadius, this.cornerRadius, fillPaint);
                }
            }
        } else {
            int progress = this.progress;
            // An odd value gives the extra bar to the first group: progress 5 lights three bars at
            // the left and two in the second group.
            int leftBar = progress / 2;
            int rightBar = leftBar + progress % 2;
            fillPaint.setColor(ProgressTheme.activeColor);
            for (int i = 0; i <= 7; i++) {
                fillPaint.setColor(i < rightBar ? ProgressTheme.activeColor : ProgressTheme.inactiveColor);
                float left = (float)i * slotWidth;
                canvas.drawRoundRect(left, y1, left + barWidth, (float)this.getHeight(), this.cornerRadius, this.cornerRadius, fillPaint);
            }

            for (int j = 0; j <= 7; j++) {
                fillPaint.setColor(j < leftBar ? ProgressTheme.activeColor : ProgressTheme.inactiveColor);
                float left = redZoneOffset + (float)j * slotWidth;
                float right = left + barWidth;
                canvas.drawRoundRect(left, y1, right, (float)this.getHeight(), this.cornerRadius, this.cornerRadius, fillPaint);
            }
        }

    }

}
