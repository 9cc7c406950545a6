/*
 * Shows an audio level meter of 28 icon bars fed with 16-bit PCM samples. setData reduces a buffer
 * to a decibel level and moves the displayed level toward it by 0.7 per call, which smooths the
 * meter. onDraw lights every bar whose index is below the level, using low, mid or high icons by
 * thirds of the bar count, and draws the idle icon for the rest. The measured size comes from the
 * idle icon's intrinsic size plus the spacing.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evnovio.belraro.R;

public final class NoiseLevelView extends View {

    public final int barCount;
    public float barSpacing;
    public float level;
    public VectorDrawableCompat idleIcon;
    public VectorDrawableCompat lowIcon;
    public VectorDrawableCompat midIcon;
    public VectorDrawableCompat highIcon;
    public int iconWidth;
    public int iconHeight;

    public NoiseLevelView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        barCount = 28;
        barSpacing = 1;
        loadIcons();
    }

    public NoiseLevelView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        barCount = 28;
        barSpacing = 1;
        loadIcons();
    }

    public final void loadIcons(){
        float scale = getResources().getDisplayMetrics().density;
        barSpacing *= scale;
        idleIcon= VectorDrawableCompat.create(getResources(), R.drawable.background_noice_off,
                null);
        lowIcon= VectorDrawableCompat.create(getResources(), R.drawable.background_noice_on_low,
                null);
        midIcon= VectorDrawableCompat.create(getResources(), R.drawable.background_noice_on_mid,
                null);
        highIcon= VectorDrawableCompat.create(getResources(), R.drawable.background_noice_on_hight,
                null);
        // All four icons are drawn at the idle icon's intrinsic size.
        iconHeight=(int)(1.0f*idleIcon.getIntrinsicHeight());
        iconWidth=(int)(1.0f*idleIcon.getIntrinsicWidth());
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        idleIcon.setBounds(0, 0, iconWidth, iconHeight);
        lowIcon.setBounds(0, 0, iconWidth, iconHeight);
        midIcon.setBounds(0, 0, iconWidth, iconHeight);
        highIcon.setBounds(0, 0, iconWidth, iconHeight);
        // With 28 bars thirdStep is 9, so lit bars 0 to 9 are low, 10 to 18 mid and 19 to 27 high;
        // a level of 12.4 lights bars 0 to 12.
        int thirdStep = (int) (barCount / 3.0);
        for (int i = 0; i < barCount; i++) {
            VectorDrawableCompat icon;
            if (i < level) {
                if ((0 <= i && i <= thirdStep)) {
                    icon = lowIcon;
                } else if ((thirdStep <= i && i <= 2 * thirdStep)) {
                    icon = midIcon;
                } else {
                    icon = highIcon;
                }
            } else {
                icon = idleIcon;
            }
            icon.draw(canvas);
            // Each icon is drawn at the origin and the canvas then shifts right by one icon plus
            // the spacing for the next bar.
            canvas.translate(iconWidth + barSpacing, 0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width covers 28 icons and 27 gaps.
        int width = (int) (barCount * iconWidth + ((barCount-1) * barSpacing));
        setMeasuredDimension(width, iconHeight);
    }

    public final void setData(@NonNull short[] wave) {
        int size = wave.length;
        float sum = 0;
        for (short v : wave) {
            sum += (float) Math.abs(v);
        }
        // Example: a mean amplitude of 3277 is about 0.1 of full scale, which gives -20 dB and a
        // new level of 13; an empty array gives NaN, which the int cast turns into 0, so the new
        // level is 33.
        float value = sum / size;
        // Level in dB relative to full scale, shifted by 33; the shown level moves toward it by 0.7 per call
        float newLevel = (int) (20 * Math.log10(value / 32767)) + 33;
        if (newLevel == level) {
            return;
        }
        // The level moves by 0.7 per call, so it can step past newLevel and then swing back on
        // later calls.
        if(newLevel>level){
            level +=0.7f;
        }else {
            level -= 0.7f;
        }
        // Silence sends the target far below zero, so the level is clamped at 0; there is no upper
        // clamp, but the target never goes above 33, which already lights all 28 bars.
        if(level<0){
            level=0;
        }
        invalidate();
    }
}
