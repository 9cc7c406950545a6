/*
 * TextureView that, once given a width-to-height ratio, measures to the largest size with that
 * ratio that fits inside the measure specs. While either ratio field is 0, it takes the spec sizes
 * as they are.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {
    /**
     * The aspect ratio as two integers. Both must be nonzero to take effect, and they are only
     * read at the next measure pass.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth;
        int measuredHeight;
        if (ratioWidth == 0 || ratioHeight == 0) {
            measuredWidth = width;
            measuredHeight = height;
        } else if (width < height * ratioWidth / ratioHeight) {
            measuredWidth = width;
            measuredHeight = width * ratioHeight / ratioWidth;
        } else {
            // Height-limited case. Example: spec 1080x1200 with ratio 3:4 gives 1200*3/4 = 900;
            // since 1080 is not below 900, the result is 1200 high and 900 wide.
            measuredHeight = height;
            measuredWidth = height * ratioWidth / ratioHeight;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
