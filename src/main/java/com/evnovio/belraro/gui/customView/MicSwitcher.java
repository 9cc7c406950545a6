/*
 * Implements a vertical on/off switch whose thumb the user drags up or down inside the view and
 * which snaps to the nearer end on release, with the top meaning on. initView inflates the layout
 * and wires the touch handler; onLayout computes how far the thumb can travel and re-applies the
 * current state. onTouch moves the thumb while dragging and decides the state when the finger
 * lifts. setState sets the thumb image and position directly without animation, and setEnable dims
 * the thumb, swaps the mic icon and makes touches do nothing.
 */
package com.evnovio.belraro.gui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import hearing.test.SwitchAnimationListener;

import com.evnovio.belraro.R;

import listeners.StateChangeListener;

public class MicSwitcher extends RelativeLayout implements View.OnTouchListener {

    public StateChangeListener stateListener;
    public float maxTranslationY;
    public float lastTouchY;
    /**
     * Current switch value, where true puts the thumb at the top; onLayout reads it, so a value
     * set before the first layout is applied then.
     */
    public boolean state = false;
    public ImageView thumb;
    public ImageView micIcon;
    public boolean enabled=true;

    public MicSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public MicSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * Field initializers run before the constructor body that follows super(), so this listener
     * exists by the time initView attaches it to the thumb animator.
     */
    public final SwitchAnimationListener animatorListener=new SwitchAnimationListener(this, 2);

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mic_switcher, this);

        micIcon = findViewById(R.id.image);
        thumb = findViewById(R.id.thum);

        thumb.animate().setListener(animatorListener);

        this.setClickable(true);
        setOnTouchListener(this);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Travel range of the thumb in pixels, known only after layout; for example a 200 px view
        // with an 80 px thumb gives 120, so setState is called again to move the thumb to 0 or
        // 120.
        maxTranslationY = getHeight() - thumb.getHeight();
        setState(state);
    }

    public void setEnable(boolean value){
        enabled =value;
        if(!enabled){
            micIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_mic_off, null));
            thumb.setAlpha(0.5f);
        }else{
            micIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_mic, null));
            thumb.setAlpha(1.0f);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the gesture even while disabled, so touches do not fall through
        // to views underneath.
        if(!enabled)return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Finger movement since the last event is added to the thumb's current Y and
                // clamped to [0, maxTranslationY]; with a range of 120 and yNew 50, 120 - 50 = 70
                // is more than 60, so the switch turns on.
                float yNew = event.getY() -lastTouchY+ thumb.getY();
                if (yNew < 0)
                    yNew = 0;
                if (yNew > maxTranslationY)
                    yNew = maxTranslationY;
                // Snap the thumb to the nearer end: top means on, bottom means off
                if (maxTranslationY - yNew > maxTranslationY / 2) {
                    // Only the state flag and the thumb position change here; the thumb image is
                    // set only by setState.
                    state = true;
                    thumb.animate().translationY(0).setDuration(100).start();
                } else {
                    state = false;
                    thumb.animate().translationY(maxTranslationY).setDuration(100).start();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float yNew = event.getY() -lastTouchY+ thumb.getY();
                if (yNew < 0)
                    yNew = 0;
                if (yNew > maxTranslationY)
                    yNew = maxTranslationY;
                thumb.setY(yNew);
                // Storing this Y makes the next move event apply only the new delta instead of the
                // total drag distance.
                lastTouchY=event.getY();
                break;
            }
            case MotionEvent.ACTION_DOWN:{
                // Records where the drag starts, which the first move event needs for its delta.
                lastTouchY=event.getY();
                break;
            }
        }
        return true;
    }

    public void setOnChangeStateListener(StateChangeListener listener){
        stateListener=listener;
    }

    public void setState(boolean state) {
        this.state = state;
        thumb.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                state ? R.drawable.icon_mic_on_big : R.drawable.icon_mic_off_big, null));
        // Top (0) means on and bottom (maxTranslationY) means off, matching the snap rule in
        // onTouch.
        thumb.setTranslationY(this.state ? 0 : maxTranslationY);
    }

    public boolean getState(){
        return state;
    }
}
