/*
 * Shows live recording amplitudes as one-pixel vertical bars growing from the left edge, with a
 * playhead drawn just after the newest bar. samples holds Byte values; setInitialData replaces
 * them, and trimSamples keeps only as many as fit in half the width, so the playhead never passes
 * the middle. onSizeChanged derives the band, the scale and that half-width, then trims again,
 * because the width is unknown before layout.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evnovio.belraro.R;

import java.util.ArrayList;
import java.util.List;

public class RecorderVisualizer extends View {
    /**
     * A raw list that onDraw reads as Byte values; after trimming it is a subList view backed by
     * the previous list.
     */
    public List samples = new ArrayList();
    public Paint linePaint, dotPaint, backgroundPaint, negativePaint, accentPaint;
    /**
     * Half the view width in pixels, and so in samples, since each sample takes one pixel; it
     * stays zero until the first size change.
     */
    public int halfWidthInSamples;
    public float scale;
    public float width;
    public float top;
    public float bottom;
    public float centerY;
    public float dotRadius;
    public float density;
    public Path negativePath;

    public RecorderVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();

        density = context.getApplicationContext().getResources().getDisplayMetrics().density;


        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(res.getColor(R.color.defaultPlayPauseColorVisualizer));
        linePaint.setStrokeWidth(density * 1);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(res.getColor(R.color.playHeadColor));
        dotPaint.setStrokeWidth(density * 1);
        dotPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(res.getColor(R.color.recGridColor));

        negativePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        negativePaint.setColor(res.getColor(R.color.recGridColorRedFlag));
        negativePaint.setStrokeWidth(density * 1);
        negativePaint.setStyle(Paint.Style.FILL);

        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setColor(res.getColor(R.color.playerTimerTextColor));
        accentPaint.setStrokeWidth(density * 1);
        accentPaint.setStyle(Paint.Style.FILL);

        negativePath = new Path();

    }

    public final void trimSamples() {
        if (samples != null && halfWidthInSamples != 0) {
            boolean viewWidthKnown = samples != null && samples.size() >= halfWidthInSamples && halfWidthInSamples != 0;
            // keep only the newest samples that fit into half of the view
            int keepCount = viewWidthKnown ? halfWidthInSamples : (samples.size() + halfWidthInSamples) % halfWidthInSamples;
            // When the list holds at least halfWidthInSamples entries, the newest
            // halfWidthInSamples are kept. Otherwise (size + half) % half equals the size, so
            // nothing is dropped. Example: with half 540, 800 samples keep the last 540 and 300
            // samples keep all 300.
            samples = samples.subList(samples.size() - keepCount, samples.size());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {

        canvas.drawRect(0, top, width, bottom, backgroundPaint); // Background

        float linePosX = 0;

        for (int i = 0; i < samples.size(); i++) {
            // Each element must be a Byte or the cast fails; the value is widened to float before
            // scaling.
            float amplitude = (Byte) samples.get(i);
            float scaledAmp = amplitude == 0 ? 0 : (scale * amplitude);

            // The bar is symmetric about centerY, so a value of 100 spans from top to bottom.
            canvas.drawLine(linePosX, centerY + scaledAmp, linePosX, centerY - scaledAmp, linePaint);
            linePosX++;
            float triangleHalf = 5 * density;

            // The marker for a negative value sits one pixel right of its bar, since linePosX has
            // already advanced. It adds a full-height line in the band and a 10 dp flag hanging
            // from bottom down to bottom + top, notched upward at its centre.
            if (amplitude < 0) {
                float leftX = linePosX - triangleHalf;
                float rightX = linePosX + triangleHalf;
                float triangleTop = bottom + top;

                negativePath.reset();
                negativePath.moveTo(leftX, bottom);
                negativePath.lineTo(rightX, bottom);
                negativePath.lineTo(rightX, triangleTop);
                negativePath.lineTo(linePosX, triangleTop - triangleHalf);
                negativePath.lineTo(leftX, triangleTop);
                negativePath.close();

                canvas.drawLine(linePosX, top, linePosX, bottom, negativePaint);
                canvas.drawPath(negativePath, negativePaint);
            }
        }

        // After the loop linePosX equals the sample count, so the playhead stands one pixel right
        // of the last bar, or at x 0 when there are no samples.
        canvas.drawLine(linePosX, top, linePosX, bottom, dotPaint);

        setLayerType(LAYER_TYPE_SOFTWARE, dotPaint);
        dotPaint.setShadowLayer(1f * density, 0, 0, Color.BLACK);

        canvas.drawCircle(linePosX, top, dotRadius, dotPaint);
        canvas.drawCircle(linePosX, bottom, dotRadius, dotPaint);
        // Clearing the shadow keeps it off the playhead line, which the next frame draws with this
        // paint before the shadow is set again.
        dotPaint.clearShadowLayer();


    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // set measure size
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        width = w;
        // Worked values for h = 400 and density 2: top 26, bottom 374, centerY 200 and scale (400
        // − 52) / 200 = 1.74 px per unit.
        top = 13 * density;
        bottom = (float) h - top;
        centerY = (float) h / 2;
        scale = (float) (h - top * 2) / 200;
        dotRadius = 13 * density;
        // One sample per pixel, so a 1080-pixel view keeps 540 samples.
        halfWidthInSamples = (int) width / 2;
        trimSamples();
    }

    /**
     * data must not be null; its bytes are boxed into a fresh list, and trimming waits for
     * onSizeChanged while the width is still unknown.
     */
    public void setInitialData(byte[] data) {
        samples = new ArrayList();
        for (int i = 0; i < data.length; i++) {
            samples.add(data[i]);
        }
        if (halfWidthInSamples > 0) {
            trimSamples();
        }
    }
}
