/*
 * Draws a single-ear progress meter of eight rounded bars, lit from the left up to the current
 * value. setProgress stores values up to 8 and redraws, and onDraw sizes the bars from the current
 * width on each pass.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import zd.ProgressTheme;

public final class ProgressTestViewOneEar extends View {

    public final float cornerRadius;

    public final Paint fillPaint;
    public final Paint redPaint;

    public final float density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;

    public final int getMax() {
        // The upper limit enforced by setProgress.
        return 8;
    }

    public final int getProgress() {
        return progress;
    }


    public int progress;

    public ProgressTestViewOneEar(Context context, AttributeSet attrs) {
        super(context, attrs);

        cornerRadius = 3 * density;

        this.fillPaint = new Paint();
        this.redPaint = new Paint();
        this.initPaints();
    }

    public ProgressTestViewOneEar(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Values above 8 are dropped without a redraw; negative values leave every bar inactive.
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
        // The width is split into nine slots but only eight bars are drawn, leaving the last slot
        // empty, and each bar is 4 dp narrower than its slot. For a 900-pixel view at density 2
        // the slots are 100 px and the bars 92 px wide.
        float slotWidth = availableWidth / 9;
        float barWidth = slotWidth - 4f * density;
        float y1 = 0f;
        Paint fillPaint = this.fillPaint;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ProgressTheme.activeColor);
        int progress = this.progress;
        for (int i = 0; i <= 7; i++) {
            // Bar i is active when i is below the progress, so progress 3 lights bars 0, 1 and 2.
            fillPaint.setColor(i < progress ? ProgressTheme.activeColor : ProgressTheme.inactiveColor);
            if (i != 8) {
                float left1 = (float)i * slotWidth;
                canvas.drawRoundRect(left1, y1, left1 + barWidth, (float)this.getHeight(), this.cornerRadius, this.cornerRadius, fillPaint);
                continue;
            }
            ++progress;
        }

    }

}
