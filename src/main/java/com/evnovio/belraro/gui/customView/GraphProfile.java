/*
 * Draws a fixed grid of dots, 8 columns by 16 rows, as a level chart built from the two hard-coded
 * arrays. Row k stands for the level 5.625 * k, so rows cover 0 to 84.375, and each dot's color
 * comes from comparing that level with its column's entries in lowerLevels and upperLevels.
 * onMeasure sizes the view exactly to fit the grid, using the dp values scaled in init.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.evnovio.belraro.R;

public class GraphProfile extends View {

    public final int columnCount = 8;

    public float columnGap = 2;
    public float dotRadius = 4;
    public float padding = 2;

    /**
     * One entry per column, indexed by column; each array needs at least columnCount entries.
     */
    public final double[] upperLevels = {20, 90, 44, 0, 50, 77, 39, 81};
    public final double[] lowerLevels = {20, 80, 55, 0, 49, 30, 20, 70};

    public int idleColor;
    public int activeColor;
    public int warningColor;

    public Paint paint;

    public GraphProfile(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {

        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();

        columnGap *= displayMetrics.density;
        dotRadius *= displayMetrics.density;
        padding *= displayMetrics.density;

        idleColor = getResources().getColor(R.color.columnIdle);
        activeColor = getResources().getColor(R.color.columnActive);
        warningColor = getResources().getColor(R.color.columnLowerLever);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

    }

    @Override
    public final void onDraw(Canvas canvas) {

        for (int i = 0; i < columnCount; i++) {

            // Columns run left to right and rows (k) bottom to top, each step one dot diameter
            // plus columnGap.
            float x = padding + dotRadius + ((dotRadius * 2 + columnGap) * i);

            for (int k = 0; k < 16; k++) {

                float y = getHeight() - padding - dotRadius - ((dotRadius * 2 + columnGap) * k);
                // Below the lower level a dot is warningColor, else below the upper level
                // activeColor, else idleColor. Column 1 (upper 90, lower 80): rows 0 to 14 reach
                // at most 78.75, all warning; row 15 is 84.375, active.
                paint.setColor(((5.625f * k) < (lowerLevels == null ? -1 : lowerLevels[i]) ? warningColor : (5.625f * k) < upperLevels[i] ? activeColor : idleColor));

                canvas.drawCircle(x, y, dotRadius, paint);
            }

        }

    }

    public GraphProfile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The measure specs are ignored: size is padding on both sides plus the dot diameters and
        // the gaps between them, e.g. 8 diameters and 7 gaps across.
        int desiredWidth = (int) (padding * 2f + dotRadius * 2 * columnCount + columnGap * (columnCount - 1));
        int desiredHeight = (int) (padding * 2f + (dotRadius * 2 * 16) + (columnGap * (16 - 1)));

        setMeasuredDimension(desiredWidth, desiredHeight);

    }
}
