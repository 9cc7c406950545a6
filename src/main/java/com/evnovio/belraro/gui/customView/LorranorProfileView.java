/*
 * Draws a fixed level-versus-frequency chart with one marker on it. The constructors call
 * initResources, which converts the dp defaults to pixels and builds the paints. onLayout then
 * stores the view's pixel size, and onDraw reads it with the marker fields to paint the grid, the
 * axis labels, a vertical bar and a three-ring bubble at the bar's tip. Changing a public field
 * does not trigger a redraw; the chart shows the fields' values at the next draw.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evnovio.belraro.R;

public class LorranorProfileView extends View {
    public float margin = 36.0f;
    public float width = 200.0f;
    public float height = 300.0f;
    public float density;
    public Paint linePaint;
    public Paint textPaint;
    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * These marker values are also multiplied by density, but only their ratios matter, because
     * onDraw divides the plot by maxFrequency and levelScale. The defaults therefore put the bar
     * at 4000/8000, half the plot width, and at 50/100, half its height, at any density.
     */
    public float levelScale = 100.0f;
    public float maxFrequency = 8000.0f;
    public float levelValue = 50.0f;
    public float midFrequency = 4000.0f;
    public float bigRadius = 24.0f;
    public float smallRadius = 16.0f;
    public float offsetY = 8.0f;

    public final Rect textBounds = new Rect();

    public LorranorProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public LorranorProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    /**
     * Multiplies each dp field by density in place, so each call scales them again. At density 3,
     * for example, margin becomes 108 px and bigRadius 72 px.
     */
    public final void initResources(Context context) {
        density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        margin = margin*density;

        levelScale = levelScale*density;

        maxFrequency = maxFrequency*density;

        levelValue = levelValue*density;

        midFrequency = midFrequency*density;

        bigRadius = bigRadius*density;
        smallRadius = smallRadius*density;

        offsetY = offsetY*density;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(getResources().getColor(R.color.color_labels));

        Paint midPaint = new Paint();
        midPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.color_labels));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Reset to 1 dp on every draw because the grid lines below set 0.5 dp and the bar sets 4
        // dp. Without it, the previous frame's width would carry into this border.
        linePaint.setStrokeWidth(density);
        canvas.drawRect(margin, margin, width - margin, height - margin, linePaint);
        // The plot is split into 10 equal rows. labelHeight below holds the width of each of the 4
        // columns.
        float lineHeight = (height - margin * 2) / 10;
        for (int i = 1; i < 10; i++) {
            linePaint.setStrokeWidth(density*0.5f);
            canvas.drawLine(margin, margin + lineHeight * i, width - margin, margin + lineHeight * i, linePaint);
        }
        float labelHeight = (width - margin * 2) / 4;
        for (int i = 1; i < 4; i++) {
            linePaint.setStrokeWidth(density*0.5f);
            canvas.drawLine(margin +labelHeight * i, margin, margin +labelHeight * i, height - margin, linePaint);

        }

        textPaint.setTextSize(14 * density);
        // Label i sits on row boundary 10 - i, so 90 down to 10 mark the interior lines and the
        // top and bottom edges stay unlabeled. Adding half the text height centres each label
        // vertically on its line.
        for (int i = 9; i >= 1; i--) {
            String label = "" + i * 10;
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            int h = textBounds.height()/2;
            canvas.drawText(label, 0+ margin * 0.4f, margin+ (10-i) * lineHeight + h, textPaint);
        }
        canvas.drawText("дБ", 0+ margin * 0.4f, margin - 5 * density, textPaint);

        // Labels 0k to 8k mark the left edge, the three column lines and the right edge. Each is
        // centred by subtracting half its measured width.
        for (int i = 0; i < 5; i++) {
            linePaint.setStrokeWidth(density);
            String label = (i*2) + "k";
            canvas.drawText(label, margin + i * labelHeight - textPaint.measureText(label) / 2f, height - margin * 0.4f, textPaint);
        }

        float scaleX = (width-margin*2)/maxFrequency;
        float scaleY = (height-margin*2)/levelScale;

        linePaint.setStrokeWidth(4* density);
        // The bar rises from the bottom edge by levelValue on the level scale. With a 300 px plot
        // height and the defaults, its top is 150 px up.
        canvas.drawLine(margin+midFrequency*scaleX, height - margin, margin+midFrequency*scaleX, height - margin -levelValue*scaleY, linePaint);
        // draw outer bubble
        fillPaint.setColor(getResources().getColor(R.color.color_fill));
        strokePaint.setColor(getResources().getColor(R.color.color_orange));
        strokePaint.setStrokeWidth(6 * density);
        // All three rings share the centre (bar x, bar top + offsetY), so the bubble hangs just
        // below the tip. Each ring is filled before it is stroked so the outline lies over the
        // fill. They are drawn from largest to smallest so the smaller rings stay visible.
        canvas.drawOval(
                margin + midFrequency * scaleX - bigRadius,
                height - margin - levelValue * scaleY - bigRadius + offsetY,
                margin + midFrequency * scaleX + bigRadius,
                height - margin - levelValue * scaleY + bigRadius + offsetY,
                fillPaint
        );
        canvas.drawOval(
                margin + midFrequency * scaleX - bigRadius,
                height - margin - levelValue * scaleY - bigRadius + offsetY,
                margin + midFrequency * scaleX + bigRadius,
                height - margin - levelValue * scaleY + bigRadius + offsetY,
                strokePaint
        );

        // draw middle bubble
        fillPaint.setColor(getResources().getColor(R.color.color_fill));
        strokePaint.setStrokeWidth(2*density);
        strokePaint.setColor(Color.WHITE);
        canvas.drawOval(
                margin + midFrequency * scaleX - smallRadius,
                height - margin - levelValue * scaleY - smallRadius + offsetY,
                margin + midFrequency * scaleX + smallRadius,
                height - margin - levelValue * scaleY + smallRadius + offsetY,
                fillPaint
        );
        canvas.drawOval(
                margin + midFrequency * scaleX - smallRadius,
                height - margin - levelValue * scaleY - smallRadius + offsetY,
                margin + midFrequency * scaleX + smallRadius,
                height - margin - levelValue * scaleY + smallRadius + offsetY,
                strokePaint
        );

        // draw inner bubble
        fillPaint.setColor(Color.GREEN);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(2*density);
        // These bounds span offsetY on each side of the bar and run from the bar top to the bar
        // top + 2 * offsetY. That makes a circle of radius offsetY on the shared centre.
        canvas.drawOval(
                margin + midFrequency * scaleX - offsetY,
                height - margin - levelValue * scaleY,
                margin + midFrequency * scaleX + offsetY,
                height - margin - levelValue * scaleY + 2 * offsetY,
                fillPaint
        );
        canvas.drawOval(
                margin + midFrequency * scaleX - offsetY,
                height - margin - levelValue * scaleY,
                margin + midFrequency * scaleX + offsetY,
                height - margin - levelValue * scaleY + 2 * offsetY,
                strokePaint
        );

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Until the first layout, onDraw uses the unscaled 200 by 300 defaults.
        width = right - left;
        height = bottom - top;
    }

}
