/*
 * Draws a recorded waveform as a horizontally scrolling strip with a fixed playhead at the centre,
 * plus time ticks, labels and flags for negative amplitudes. setData loads the amplitude bytes,
 * and onSizeChanged derives the geometry and the number of one-pixel bar slots. seekTo or
 * setProgress then shift the waveform so the slot for a given time sits under the centre. Each
 * slot stands for 25 ms and every fourth slot carries one amplitude, so one amplitude covers 100
 * ms. Dragging turns finger distance into a time and seeks both the drawing and playback through
 * the progress listener, which must be set before the first drag.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnovio.belraro.R;
import com.evnovio.belraro.models.MicRecord;

import playback.RecorderPlayback;

import app.recorder.ProfilesFragment;
import app.recorder.RecorderCallbacks;
import app.recorder.RecorderViewModel;

import java.util.Arrays;
import java.util.Locale;

import zd.SampleCursor;
import zd.WaveformState;

public class PlayerVisualizer extends View {

    /**
     * Holds the amplitudes, the slot index under the playhead, the index of the leftmost drawn
     * slot and the scroll limit, all shared by drawing, seeking and touch handling.
     */
    public WaveformState waveform;
    /**
     * One cursor is reset and refilled for every slot in onDraw instead of being allocated per
     * bar.
     */
    public final SampleCursor sampleCursor;
    public Paint barPaint, fillPaint, playheadPaint, gridPaint, textPaint, negativePaint;
    /**
     * barCount is the number of one-pixel slots drawn, wider than the view by pixMil on each side;
     * amplitudeScale maps an amplitude byte to pixels.
     */
    public float amplitudeScale, circleRadius, centerX, centerY, density, barCount;
    public Path negativePath;
    /**
     * Set in onSizeChanged; left is negative so drawing starts off-screen to the left, and
     * baseline is the lower edge of the waveform band.
     */
    public int bottom, top, baseline, right, left;
    public boolean dragging;
    public float lastTouchX;
    /**
     * Scroll position in 25 ms slots; it is static, so every instance shares it, and onTouchEvent
     * keeps it between 0 and waveform.maxScroll.
     */
    public static float scrollX = 0f;
    /**
     * Y positions below the baseline where major and minor tick lines end, and the y of the upper
     * playhead circle.
     */
    public float majorTickY, minorTickY, circleTopY;
    public final int majorTickInterval = 1000; // ms
    public final int minorTickInterval = 250;  // ms
    public RecorderCallbacks progressListener;

    public PlayerVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);

        sampleCursor = new SampleCursor();

        density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        Resources res = context.getResources();


        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(res.getColor(R.color.defaultPlayPauseColorVisualizer));
        barPaint.setStrokeWidth(density * 1);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(res.getColor(R.color.defaultPlayPauseColorVisualizer));
        fillPaint.setStrokeWidth(density * 1);

        playheadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        playheadPaint.setColor(res.getColor(R.color.playHeadColor));
        playheadPaint.setStrokeWidth(density * 1);
        playheadPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(res.getColor(R.color.recGridColor));
        gridPaint.setStrokeWidth(density);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(res.getColor(R.color.recGridTextColor));
        textPaint.setTextSize(12f * density);

        negativePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        negativePaint.setColor(res.getColor(R.color.recGridColorRedFlag));
        negativePaint.setStrokeWidth(density);
        negativePaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(res.getColor(R.color.playerTimerTextColor));
        fillPaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);

        negativePath = new Path();


        waveform = new WaveformState();

    }

    /**
     * Converts a time to a slot index and centres it. For example, 5000 ms gives index 200; with
     * visibleCount 1240 the offset becomes 200 − 620 = −420, so the first 420 slots are drawn
     * empty.
     */
    public final void seekTo(long positionMillis, boolean update) {
        int totalSamples = (int) (positionMillis / 25); // in 25ms steps
        waveform.centerIndex = totalSamples;
        waveform.offset = totalSamples - waveform.visibleCount / 2;
        invalidate();


        // Playback is only touched for user seeks with a non-negative time. The listener must be a
        // RecorderCallbacks whose owner is a ProfilesFragment, or the casts throw.
        if (update && positionMillis >= 0) {
            RecorderViewModel viewModel = ((ProfilesFragment) ((RecorderCallbacks) progressListener).owner).viewModel;
            viewModel.seekRequested = true;
            ((RecorderPlayback) viewModel.player).player.seekTo(positionMillis);
        }
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // The background spans the whole drawn band, from the off-screen left edge to right,
        // between the upper circle and the baseline.
        canvas.drawRect(left, top, right, bottom, gridPaint);

        for (int i = 0; i < barCount; i++) {
            sampleCursor.valid = true;
            sampleCursor.value = 0;
            sampleCursor.position = 0;

            // Worked mapping: sampleIndex 7 gives reducedIndex 2, so amplitudes[1] is drawn at
            // position (2 − 1) × 4 × 25 = 100 ms, while indexes 4, 5 and 6 get no bar. Indexes
            // past the end of the array are marked invalid, and negative ones fail the first test.
            int sampleIndex = waveform.offset + i;
            // only every fourth slot carries an amplitude sample
            if (sampleIndex >= 0 && (sampleIndex + 1) % 4 == 0) {
                int reducedIndex = (sampleIndex + 1) / 4;
                if (reducedIndex - 1 < waveform.amplitudes.length) {
                    sampleCursor.value = waveform.amplitudes[reducedIndex - 1];
                } else {
                    sampleCursor.value = 0;
                    sampleCursor.valid = false;
                }
                sampleCursor.position = (reducedIndex - 1) * 4 * 25;
            } else {
                sampleCursor.valid = false;
                sampleCursor.value = 0;
                sampleCursor.position = sampleIndex * 4 * 25;
            }


            // Only valid slots draw anything, so ticks and labels also appear only at slots that
            // hold an amplitude.
            if(sampleCursor.valid) {
                // amplitudeScale makes a value of 100 reach from centerY to the top or to the
                // baseline; the bar is symmetric about centerY.
                float scale = amplitudeScale * sampleCursor.value;
                canvas.drawLine(left + i, centerY + scale, left + i, centerY - scale, barPaint);


                long timeMs = sampleCursor.position;
                long seconds = timeMs / 1000;
                long minutes = seconds / 60;
                String label = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds % 60);
                float textWidth = textPaint.measureText(label);

                // Tick spacing is multiplied by the density rounded to a whole number, so with
                // density 2 (or 2.625) major ticks fall on multiples of 2000 (3000) ms and minor
                // ticks on multiples of 500 (750) ms. The label prints whole minutes without
                // wrapping, so 3700 s reads 61:40.
                if (timeMs % (majorTickInterval * Math.round(density)) == 0) {
                    canvas.drawLine(left + i, baseline, left + i, majorTickY, gridPaint);
                    // The label starts a quarter of its own width right of the tick line, at the
                    // major tick's lower end.
                    canvas.drawText(label, left + i + textWidth / 4, majorTickY, textPaint);
                } else if (timeMs % (minorTickInterval * Math.round(density)) == 0) {
                    canvas.drawLine(left + i, baseline, left + i, minorTickY, gridPaint);
                }


                float triangleHalf = 5 * density;
                // A negative amplitude gets a marker line from the top of the view to the
                // baseline. It also gets a flag 10 dp wide between y 0 and top, notched upward by
                // triangleHalf at its centre.
                if (sampleCursor.value < 0) {
                    float leftX = (left + i) - triangleHalf;
                    float rightX = (left + i) + triangleHalf;
                    float triangleTop = top;

                    negativePath.reset();
                    negativePath.moveTo(leftX, 0);
                    negativePath.lineTo(rightX, 0);
                    negativePath.lineTo(rightX, triangleTop);
                    negativePath.lineTo((left + i), triangleTop - triangleHalf);
                    negativePath.lineTo(leftX, triangleTop);
                    negativePath.close();


                    canvas.drawLine(left + i, 0, left + i, baseline, negativePaint);
                    canvas.drawPath(negativePath, negativePaint);

                }
            }


        }
        // The playhead is drawn after all bars so it sits over them; its circles are centred on
        // the band's top and on the baseline.
        canvas.drawLine(centerX, circleTopY, centerX, baseline, playheadPaint);
        setLayerType(LAYER_TYPE_SOFTWARE, playheadPaint);
        playheadPaint.setShadowLayer(1f * density, 0, 0, Color.BLACK);
        canvas.drawCircle(centerX, circleTopY, circleRadius, playheadPaint);
        canvas.drawCircle(centerX, baseline, circleRadius, playheadPaint);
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
        // Worked geometry for h = 800 and density 2: circleTopY 26, baseline 740, centerY 383
        // (midway between those two) and amplitudeScale 3.57 px per unit.
        float height = h;
        circleTopY = density * 13;
        centerY = (height - density * 30 + circleTopY) / 2;
        amplitudeScale = (height - density * 30 - circleTopY) / 200f;
        circleRadius = density * 13;

        // pixMil is one second of slots scaled by density, 40 × 2 = 80, so a 1080-pixel view draws
        // 1240 slots starting at x −80.
        int pixMil = (int)((majorTickInterval / 25) * density);
        barCount = w + pixMil * 2;
        centerX = w / 2;
        baseline = h - (int) (density * 30);

        majorTickY = baseline + density * 20;
        minorTickY = baseline + density * 10;
        top = (int) circleTopY;
        bottom = baseline;
        right = (int) barCount;
        left = 0 - pixMil;

        // Recomputing offset from centerIndex keeps the same time under the playhead after a
        // resize.
        waveform.visibleCount = (int) barCount;
        waveform.offset = waveform.centerIndex - waveform.visibleCount / 2;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the view receiving the rest of the gesture after
        // ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                scrollX = waveform.centerIndex;
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive delta and advances the time. Moves of
                // one pixel or less are ignored but still update lastTouchX.
                float deltaX = lastTouchX - event.getX();
                lastTouchX = event.getX();

                if (Math.abs(deltaX) > 1) {

                    scrollX += deltaX;
                    if (scrollX <= 0) {
                        scrollX = 0;
                    } else if (scrollX >= waveform.maxScroll) {
                        scrollX = waveform.maxScroll;
                    }

                    if (scrollX >= 0) {
                        // scrollX counts 25 ms slots, so a scroll of 40 seeks to 1000 ms.
                        long offsetMs = (long) (scrollX * 25);
                        seekTo(offsetMs, true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    public void setData(MicRecord recordData) {
        // A null record leaves the current waveform as it is.
        if (recordData == null) return;

        byte[] adjustedAmplitudes = recordData.getAmplitudes();


        this.waveform.amplitudes = Arrays.copyOf(adjustedAmplitudes, adjustedAmplitudes.length);
        this.scrollX = 0f;
        // maxScroll is counted in 25 ms slots, four per amplitude: 50 amplitudes allow scrolling
        // to slot 200, which is 5000 ms.
        waveform.maxScroll = waveform.amplitudes.length * 4;
    }


    public void setProgress(long ms) {
        // Playback progress is ignored while the finger is down so it does not fight the drag.
        if (!dragging) seekTo(ms, false);
    }

    public void setProgressListener(RecorderCallbacks progressListener) {
        this.progressListener = progressListener;
    }
}
