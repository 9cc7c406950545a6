package com.evnovio.belraro.gui.custom_view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnovio.petralex.R;

/**
 * Vertical slider switch between headphone and telephone microphone.
 */
public class MicSwitcher extends RelativeLayout implements View.OnTouchListener {
    /**
     * {@link MicSwitcher} state change listener.
     */
    private OnChangeStateListener stateListener;

    private ImageView background;
    private ImageView thumb;

    /**
     * Largest vertical offset of {@link #thumb} in px.
     */
    private float maxY;
    /**
     * The offset of the top in px.
     */
    private float minY;
    private float touchStartY;

    private boolean enabled = true;
    /**
     * Switch status.
     */
    private boolean state = false;

    /**
     * Default constructor. Calls {@link #init(Context)} internally.
     *
     * @param context {@link Context}
     */
    public MicSwitcher(Context context) {
        super(context);
        init(context);
    }

    /**
     * Pseudo-constructor. Calls {@link #init(Context)} internally.
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public MicSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Pseudo-constructor. Calls {@link #init(Context)} internally.
     *
     * @param context  {@link Context}
     * @param attrs    {@link AttributeSet}
     * @param defStyle default style attribute
     */
    public MicSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * {@link Animator.AnimatorListener} for {@link #thumb} moves. Changes the image of the button.
     */
    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        public final void onAnimationCancel(Animator animation) {
        }

        public final void onAnimationEnd(Animator animation) {
            if (MicSwitcher.this.state) {
                thumb.setImageDrawable(getResources().getDrawable(R.drawable.svg_switch_mic_circle_headphone));
            } else {
                thumb.setImageDrawable(getResources().getDrawable(R.drawable.svg_switch_mic_circle_telephone));
            }
            stateListener.onStateChanged(MicSwitcher.this.state);
        }

        public final void onAnimationRepeat(Animator animation) {
        }

        public final void onAnimationStart(Animator animation) {
        }
    };

    /**
     * Computes the thumb position for a touch, clamped to the track.
     *
     * @param y touch position
     * @return clamped thumb position
     */
    private float clampY(float y) {
        float dY = y - touchStartY;
        y = thumb.getY() + dY;
        if (y < minY) {
            y = minY;
        }
        if (y > maxY) {
            y = maxY;
        }
        return y;
    }

    /**
     * Perform view initialization.
     *
     * @param context {@link Context}
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        inflater.inflate(R.layout.view_mic_switcher, this);

        background = (ImageView) findViewById(R.id.iv_background);
        thumb = (ImageView) findViewById(R.id.iv_thumb);
        thumb.animate().setListener(animationListener);

        setClickable(true);
        setOnTouchListener(this);
    }

    /**
     * @return value {@link #state}
     */
    public boolean getState() {
        return this.state;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        minY = 0F;
        maxY = getHeight() - thumb.getHeight();
        setState(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean onTouch(View v, MotionEvent e) {
        if (!enabled) {
            return true;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                thumb.setY(clampY(e.getY()));
                // falls through: the current point becomes the new reference
            case MotionEvent.ACTION_DOWN:
                touchStartY = e.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.state = maxY - clampY(e.getY()) > ((float) maxY / 2F);
                thumb.animate()
                        .translationY(this.state ? minY : maxY)
                        .setDuration(100)
                        .start();
                break;
        }
        return true;
    }

    /**
     * Sets enable or disable switch.
     *
     * @param enable value
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        if (!this.enabled) {
            background.setImageDrawable(getResources().getDrawable(R.drawable.svg_switch_mic_background_disable));
            thumb.setAlpha(0.5F);
        } else {
            background.setImageDrawable(getResources().getDrawable(R.drawable.svg_switch_mic_background));
            thumb.setAlpha(1.0F);
        }
    }

    /**
     * Sets {@link #stateListener}.
     *
     * @param stateListener {@link OnChangeStateListener}
     */
    public void setOnChangeStateListener(OnChangeStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Sets status switch.
     *
     * @param state value
     */
    public void setState(boolean state) {
        this.state = state;
        if (this.state) {
            thumb.setImageDrawable(getResources().getDrawable(R.drawable.svg_switch_mic_circle_headphone));
        } else {
            thumb.setImageDrawable(getResources().getDrawable(R.drawable.svg_switch_mic_circle_telephone));
        }
        thumb.setTranslationY(this.state ? minY : maxY);
    }

    /**
     * Listener the interface for processing the change of the switch state.
     */
    public interface OnChangeStateListener {

        /**
         * Called when the state changes.
         *
         * @param state Boolean value of the current status switch.
         */
        void onStateChanged(boolean state);
    }
}
