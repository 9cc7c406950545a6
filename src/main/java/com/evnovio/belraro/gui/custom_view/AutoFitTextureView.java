/*
 * A TextureView that keeps a width-to-height ratio by shrinking one side to fit inside the size it
 * is offered. While either ratio value is 0, it fills that size.
 */
package com.evnovio.belraro.gui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {

    private int ratioWidth;
    private int ratioHeight;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This constructor is private, so it is only reached through the two-argument constructor with
     * style 0.
     */
    private AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ratioWidth = 0;
        ratioHeight = 0;
    }

    /**
     * Установить соотношение сторон по ширине и высоте.
     *
     * @param width  - ширина
     * @param height - высота
     */
    public final void setAspectRatio(int width, int height) {
        // Zero is allowed and turns fitting off; requestLayout makes onMeasure run again with the
        // new ratio.
        if (width < 0 || height < 0)
            throw new IllegalArgumentException("Size cannot be negative.");
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // For example, ratio 4:3 in 1080x1920 gives 1080 < 2560, so 1080x810; in 1920x1080, 1920
        // >= 1440, so 1440x1080. Integer division truncates.
        if (0 == ratioWidth || 0 == ratioHeight)
            setMeasuredDimension(width, height);
        else if (width < height * ratioWidth / ratioHeight)
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        else
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
    }
}
