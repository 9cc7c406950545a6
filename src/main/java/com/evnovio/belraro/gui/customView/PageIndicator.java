/*
 * Draws a page indicator as a pill-shaped track with a pill one division wide on top of it, placed
 * at currentPage + pageOffset divisions from the left. Callers set currentPage and pageOffset
 * directly and onDraw reads them, so a fractional offset moves the indicator smoothly between
 * pages. Colours come from the application's resources, and the division count defaults to 4.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;

public final class PageIndicator extends View {

    public int numberOfDivisions;
    public final Paint paint;
    public int currentPage;
    public float pageOffset;
    public int indicatorColor;
    public int backgroundColor;

    public PageIndicator(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        numberOfDivisions = 4;
        initPaint();
    }

    public PageIndicator(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        numberOfDivisions = 4;
        initPaint();
    }

    public final void initPaint(){
        float density = getResources().getDisplayMetrics().density;
        // Colours are read through the application context rather than the view's context.
        backgroundColor=ExtApplication.getAppContext().getResources().getColor(R.color.indicator_background_color, null);
        indicatorColor=ExtApplication.getAppContext().getResources().getColor(R.color.indicator_color, null);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1*density);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        float lineHeight = getHeight();
        // A radius of half the height makes the rounded ends semicircles; each pill is two end
        // circles plus the rectangle between them.
        float  radius = lineHeight/2;
        float stepWidthFull = ((float)getWidth())/numberOfDivisions;
        paint.setStyle(Paint.Style.FILL);
        // background
        paint.setColor(backgroundColor);
        // left
        canvas.drawCircle( radius,  radius,  radius,  paint);
        // right
        canvas.drawCircle(getWidth()- radius,  radius,  radius,  paint);

        canvas.drawRect( radius, 0, getWidth() - radius, getHeight(), paint);
        // indicator
        float indicatorLeft=(currentPage + pageOffset) * stepWidthFull;
        paint.setColor(indicatorColor);
        // left
        canvas.drawCircle(indicatorLeft + radius,  radius,  radius,  paint);
        // right
        canvas.drawCircle(indicatorLeft + stepWidthFull -radius,  radius,  radius,  paint);
        canvas.drawRect( indicatorLeft + radius, 0, indicatorLeft + stepWidthFull - radius, getHeight(), paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int desiredWidth = MeasureSpec.getSize(widthMeasureSpec),
                desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the sizes from the measure specs whatever their mode.
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public final int getNumberOfDivisions() {
        return numberOfDivisions;
    }

    public final void setNumberOfDivisions(int numberOfDivisions) {
        // Values below 2 are ignored and keep the previous count; the view is not redrawn here.
        if (numberOfDivisions < 2) return;
        this.numberOfDivisions = numberOfDivisions;
    }

}
