// Stand-in for the CircularSeekBar widget library (com.devadvance.circularseekbar), which no registry
// serves: a round seek bar whose angle from the top, clockwise, is the progress; its listener "a"
// hears each change and the release of the finger (onKeyUp).
package com.devadvance.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularSeekBar extends View {

    public interface a {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onKeyUp();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private a listener;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        set(progress, false);
    }

    public void setOnSeekBarChangeListener(a listener) {
        this.listener = listener;
    }

    private void set(int value, boolean fromUser) {
        progress = Math.max(0, Math.min(max, value));
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch sets progress from its angle: at the middle of the right edge atan2 gives 90
        // degrees, so with max 100 progress is 25; the library's bar heeds only touches on its
        // ring.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        set((int) Math.round((angle + 360) % 360 / 360 * max), true);
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onKeyUp();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF oval = new RectF(12, 12, getWidth() - 12, getHeight() - 12);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.rgb(0, 120, 215));
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
