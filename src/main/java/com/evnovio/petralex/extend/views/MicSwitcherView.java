/*
 * Implements a vertical two-position switch: the thumb child sits at the top for STATE_TELEPHONE
 * or near the bottom for STATE_HEADSET. init() must run before setEnabled or setState, because it
 * looks up the thumb and the block overlay that those methods use. Dragging moves the thumb, and
 * release animates it to the nearer end. After 100 ms the release commits the new state, swaps the
 * thumb drawable, notifies the listener and blocks touches for 500 ms, while setState moves the
 * thumb at once and notifies no one.
 */
package com.evnovio.petralex.extend.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnovio.petralex.R;

public class MicSwitcherView extends RelativeLayout {
    public final static int STATE_HEADSET = 1;
    public final static int STATE_TELEPHONE = 2;

    private LinearLayout m_blockView;
    private View m_thumb;

    private int m_state = STATE_TELEPHONE;

    private boolean m_enable = false;

    static {
        // The frame delay is static on the animator classes, so this 100 ms request covers every
        // animation in the process, not only this view's.
        ObjectAnimator.setFrameDelay(100);
    }

    public interface OnStateChangedListener {
        public void onChanged(int state);
    }

    /**
     * A no-op default lets the release handler call onChanged without a null check until
     * setStateChangedListener replaces it.
     */
    public OnStateChangedListener onStateChangedListener = new OnStateChangedListener() {
        @Override
        public void onChanged(int state) {
        }
    };

    public MicSwitcherView(Context context) {
        super(context);
    }

    public MicSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MicSwitcherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The first call finds the thumb, places it for the current state and attaches the drag
     * listener. Later calls only re-place the thumb, and skip even that while a drag is in
     * progress.
     */
    public void init() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mic_switcher, this);

        if (m_thumb == null) {
            m_thumb = findViewById(R.id.thumb);
            m_thumb.setBackgroundResource((m_state == STATE_TELEPHONE) ? R.drawable.switch_mic_telephone : R.drawable.switch_mic_headset);
            // The headset position is height minus width plus a twentieth of width, so a 100x300
            // view gives 300 - 100 + 5 = 205. Before layout both sizes are 0, so it comes out as
            // 0.
            m_thumb.setY( (m_state == STATE_TELEPHONE) ? 0 : getHeight() - getWidth() + getWidth()/20 );
            setOnTouchListener(onThumbTouch);
        } else if (!m_touching) {
            m_thumb.setBackgroundResource((m_state == STATE_TELEPHONE) ? R.drawable.switch_mic_telephone : R.drawable.switch_mic_headset);
            m_thumb.setY( (m_state == STATE_TELEPHONE) ? 0 : getHeight() - getWidth() + getWidth()/20 );
        }

        m_blockView = (LinearLayout)findViewById(R.id.block);

        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enable) {
        m_enable = enable;
        // The block overlay is invisible when enabled and half-transparent when disabled.
        m_blockView.setAlpha((enable ? 0 : 0.5f));
        // Removing the listener is what stops dragging; m_enable is read again when touch is
        // restored after a switch.
        setOnTouchListener((enable ? onThumbTouch : null));
    }

    public void setStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setState(int st) {
        // Moves the thumb immediately, with no animation and no listener call, so only user drags
        // report changes.
        m_state = st;
        m_thumb.setBackgroundResource((m_state == STATE_TELEPHONE) ? R.drawable.switch_mic_telephone : R.drawable.switch_mic_headset);
        m_thumb.setY((m_state == STATE_TELEPHONE) ? 0 : getHeight() - getWidth() + getWidth() / 20);
    }

    public int getState() {
        return m_state;
    }

    private boolean m_touching = false;
    private float m_downY = 0;

    private View.OnTouchListener onThumbTouch = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                m_touching = true;
                // m_downY is the finger's offset from the thumb top. In headset state the top is
                // taken as height minus width, so on a 100x300 view a touch at y=250 gives 250 -
                // 200 = 50.
                m_downY = (m_state == STATE_TELEPHONE) ? event.getY() : event.getY() - (getHeight() - getWidth());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The thumb follows only while its new top stays strictly between 0 and the
                // headset position. A move outside that band returns false and leaves the thumb
                // where it was.
                if (!(event.getY() >= getHeight() - getWidth() + getWidth()/20 + m_downY || event.getY() <= 0 + m_downY)) {
                    m_thumb.setY(event.getY() - m_downY);
                } else return false;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The target end is chosen by where the finger lifts, not where the thumb is:
                // above half the height snaps to telephone, otherwise to headset.
                if (event.getY() < getHeight()/2) {
                    ObjectAnimator animT = ObjectAnimator.ofFloat(m_thumb,"y", m_thumb.getY(), 0);
                    animT.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Float value = (Float) animation.getAnimatedValue();
                            m_thumb.setY(value);
                        }
                    });

                    animT.setDuration(100);
                    animT.start();
                    // The commit waits 100 ms, the animation's duration, so the drawable swaps
                    // once the thumb arrives.
                    m_thumb.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Releasing on the side already selected changes nothing and reports
                            // nothing.
                            if (m_state != STATE_TELEPHONE) {
                                m_thumb.setBackgroundResource(R.drawable.switch_mic_telephone);
                                m_state = STATE_TELEPHONE;
                                onStateChangedListener.onChanged(m_state);
                                // Touch is switched off for 500 ms after a change, then restored
                                // only if the view is still enabled at that moment.
                                setOnTouchListener(null);
                                m_thumb.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setOnTouchListener(m_enable ? onThumbTouch : null);
                                    }
                                }, 500);
                            }
                        }
                    }, 100);
                } else {
                    ObjectAnimator animT = ObjectAnimator.ofFloat(m_thumb,"y", m_thumb.getY(), getHeight() - getWidth() + getWidth()/20);
                    animT.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Float value = (Float) animation.getAnimatedValue();
                            m_thumb.setY(value);
                        }
                    });
                    animT.setDuration(100);
                    animT.start();

                    m_thumb.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (m_state != STATE_HEADSET) {
                                m_thumb.setBackgroundResource(R.drawable.switch_mic_headset);
                                m_state = STATE_HEADSET;
                                onStateChangedListener.onChanged(m_state);
                                setOnTouchListener(null);
                                m_thumb.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setOnTouchListener(m_enable ? onThumbTouch : null);
                                    }
                                }, 500);
                            }
                        }
                    }, 100);
                }
                m_touching = false;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture puts the thumb back at the current state's position, with no
                // animation and no state change.
                m_thumb.setY((m_state == STATE_TELEPHONE) ? 0 : getHeight() - getWidth() + getWidth()/20);
                m_touching = false;
            }
            return true;
        }
    };
}
