/*
 * Vertical slide switch whose foreground ear image is dragged within the layout between two rest
 * positions: the top (translationY 0) for state true and the bottom (translationY slideRange) for
 * state false. slideRange is recomputed on every layout from the view and image heights, and
 * setState is then reapplied so the image position and its drawable match state. Touch moves the
 * image with the finger, clamped to that range, and on release snaps it to the nearer end and sets
 * state.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.evnovio.belraro.R;

import hearing.test.SwitchAnimationListener;

import callback.StateChangeListener;

public class EarSwitcher extends RelativeLayout implements View.OnTouchListener {

    public StateChangeListener stateChangeListener;
    public ImageView earImage;
    /**
     * Travel in pixels for the image: layout height minus image height; zero until the first
     * layout.
     */
    public float slideRange;
    /**
     * Previous touch Y, so each move applies only the change since the last event.
     */
    public float lastTouchY;
    public final boolean touchEnabled = true;
    public boolean state = false;
    public final SwitchAnimationListener animatorListener = new SwitchAnimationListener(this, 1);

    public EarSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void init(Context context) {

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ear_switcher_layout, this);

        ImageView earBack = findViewById(R.id.background);
        earImage = findViewById(R.id.foreground);
        earImage.animate().setListener(animatorListener);

        this.setClickable(true);
        this.setOnTouchListener(this);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Must precede setState, which uses slideRange to place the image.
        slideRange = this.getHeight() - earImage.getHeight();
        setState(state);

    }

    @Override
    public final boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {

        if (!touchEnabled)
            return true;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE: {

                // Example: image at 50, finger moves from 120 to 140, so newY is 70; the result is
                // then held within 0..slideRange.
                float newY = earImage.getY() + (motionEvent.getY() - lastTouchY);
                float clampedY = newY < 0 ? 0 : newY;
                earImage.setY(clampedY > slideRange ? slideRange : clampedY);
                this.lastTouchY = motionEvent.getY();

                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {

                float newY = earImage.getY() + (motionEvent.getY() - lastTouchY);
                float clampedY = newY < 0 ? 0 : newY;
                ViewPropertyAnimator animator;
                // The left side is the image's distance from the bottom; more than half the range
                // selects true. Example: height 300, image 100, slideRange 200; release at 80
                // gives 120 > 100, so true and the image animates to 0.
                if (slideRange - (clampedY > slideRange ? slideRange : clampedY) > slideRange / 2) {
                    animator = earImage.animate();
                    state = true;
                } else {
                    animator = earImage.animate();
                    state = false;
                }

                // Only state and position change here; the drawable is swapped in setState.
                animator.translationY((state ? 0 : slideRange))
                        .setDuration(100)
                        .start();
            }

        }

        return true;
    }

    public EarSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public boolean getState() {
        return this.state;
    }

    public void setOnChangeStateListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setState(boolean state) {
        this.state = state;

        earImage.setImageDrawable(state ? ResourcesCompat.getDrawable(getResources(), R.drawable.ear_active, null)
                : ResourcesCompat.getDrawable(getResources(), R.drawable.ear_inactive, null));
        // Jumps without animation, unlike the 100 ms snap after a drag.
        earImage.setTranslationY(this.state ? 0 : slideRange);

    }

}
