/*
 * Shows a swipeable series of instruction pages held in a ViewFlipper, with one dot indicator per
 * page, previous/next arrows and a begin button. Swipes on the root view and the arrow buttons
 * both go through next() and prev(), which stop at either end, toggle the arrows and set the slide
 * direction; dot taps step the flipper directly. Every in-animation carries a listener from
 * getAnimationListener(), which moves the filled dot to the displayed page when the slide ends, so
 * currentViewNum changes only after an animation finishes. The begin button checks headset state
 * through AudioSystem and either swaps in a test fragment or shows a warning dialog.
 */
package com.evnovio.petralex.fragments;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.evnovio.petralex.R;
import com.evnovio.petralex.TestActivity;
import com.evnovio.petralex.extend.views.ExFragmentActivity;
import com.evnovio.petralex.lib.sa.AudioSystem;

import java.util.ArrayList;

public class FragmentTestInstructions extends Fragment {    
    /**
     * Index of the page whose dot is filled; starting at 0 makes the first dot filled, and only
     * the animation-end listener changes it.
     */
    private int currentViewNum = 0;
    private ViewFlipper viewflipper;
    /**
     * Holds one dot per flipper child in page order, so a flipper index is also an index into this
     * list.
     */
    private ArrayList<LinearLayout> dotsList = new ArrayList<LinearLayout>();
    private ImageButton prevBtn;
    private ImageButton nextBtn;
    
    /**
     * X of the last ACTION_DOWN on the root view, compared with the ACTION_UP X to pick the swipe
     * direction.
     */
    private float initialXpoint;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a RelativeLayout; the view is inflated
        // unattached because onCreateView returns it to the framework.
        View view = (RelativeLayout) inflater.inflate(R.layout.fragment_test_instructions, container,false);
        
        // Expects the host activity to have an action bar; the title and Up affordance are set
        // again each time the view is built.
        ActionBar actionBar = getActivity().getActionBar();
	actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.test_instructions_activity_title);
        
        viewflipper = (ViewFlipper) view.findViewById(R.id.myflipper);
        LinearLayout dotsContainer = (LinearLayout) view.findViewById(R.id.dotsContainer);
        // Dots match the flipper's child count at inflate time.
        for (int flipperIndex = 0; flipperIndex < viewflipper.getChildCount(); flipperIndex++) {
            LinearLayout dot = new LinearLayout(getActivity());
            
            if (flipperIndex == currentViewNum) {
                dot.setBackgroundResource(R.drawable.dot_fill);
            } else {
                dot.setBackgroundResource(R.drawable.dot_empty);
            }
            
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams (
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so dots sit 3 px apart on each side regardless of screen
            // density.
            dotParams.setMargins(3, 0, 3, 0);
            dot.setLayoutParams(dotParams);
            
            // Copied to a final local so each listener keeps its own dot's index instead of the
            // loop variable.
            final int target = flipperIndex;
            dot.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick (View v) {
                    int displayed = viewflipper.getDisplayedChild();
                    // count is the number of single steps to the tapped page, e.g. displayed 0 and
                    // target 3 gives three showNext calls; tapping the dot already shown gives 0
                    // and nothing moves.
                    int count = Math.abs(displayed - target);
                    
                    // Every step reads displayed, taken once from the flipper before the loop,
                    // so the direction test stays fixed for the whole loop.
                    for (int i = 0; i < count; i++) {
                        // A negative difference means the target is to the right, so the pages
                        // slide forward.
                        if (displayed - target < 0) {
                            viewflipper.setInAnimation(getActivity(), R.anim.slide_in_right);
                            viewflipper.setOutAnimation(getActivity(), R.anim.slide_out_left);
                            viewflipper.getInAnimation().setAnimationListener(getAnimationListener());
                            viewflipper.showNext();
                        } else {
                            viewflipper.setInAnimation(getActivity(), R.anim.slide_in_left);
                            viewflipper.setOutAnimation(getActivity(), R.anim.slide_out_right);
                            viewflipper.getInAnimation().setAnimationListener(getAnimationListener());
                            viewflipper.showPrevious();
                        }
                    }
                }
            });
            
            dotsContainer.addView(dot);
            dotsList.add(dot);
	}
        
        // Returning true consumes ACTION_DOWN, which Android requires for the later ACTION_UP to
        // arrive here. Any horizontal movement counts as a swipe: down at x=400 and up at x=100
        // calls next(), and an up at the same X does nothing.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View v, MotionEvent event) {
                switch(event.getAction() ) {
                case MotionEvent.ACTION_DOWN:
                    initialXpoint = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    float newXPoint = event.getX();
                    
                    if (initialXpoint > newXPoint) { // next
                        next();
                    } else if (initialXpoint < newXPoint) { // prev
                        prev();
                    }
                    break;
                }
                
                return true;
            }
        });
        
        prevBtn = (ImageButton) view.findViewById(R.id.prevBtn);
        nextBtn = (ImageButton) view.findViewById(R.id.nextBtn);
        
        prevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prev();
            }
        });
        
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        
        Button beginBtn = (Button) view.findViewById(R.id.beginBtn);
        
        beginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setup() runs on a new AudioSystem before the static connection and last-device
                // queries below are read.
                new AudioSystem().setup();
                // The profile is deactivated whenever a wired headset or A2DP is on, even if the
                // inner checks then fall through to the warning.
                if (AudioSystem.isWiredHeadsetOn() || AudioSystem.isBluetoothA2dpOn()) {
                    ((TestActivity)getActivity()).deactivateProfile();
                   
                    // A route needs both its connection flag and the matching getLastDevice()
                    // value; any other combination shows the same headset warning.
                    if (AudioSystem.isBluetoothA2dpOn() && AudioSystem.getLastDevice() == 2) {
                        new AudioSystem().forceBluetoothA2DPMedia();
                        
                        ((ExFragmentActivity)getActivity()).setFragment(new FragmentTestEarSelecting());
                    } else if (AudioSystem.isWiredHeadsetOn() && AudioSystem.getLastDevice() == 1) {
                        new AudioSystem().setup();
                        
                        ((ExFragmentActivity)getActivity()).setFragment(new FragmentTestProcessLR());
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.std_warning_bold);
                        builder.setMessage(R.string.test_instructions_dialog_message_warning_need_headset);
                        builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.std_warning_bold);
                    builder.setMessage(R.string.test_instructions_dialog_message_warning_need_headset);
                    builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }
        });
        
        return view;
    }
    
    /**
     * Does nothing on the last page. Both arrows are shown first, then Next is hidden when this
     * step reaches the last page: with 4 pages, displayed 2 equals 4-2, so Next hides before
     * moving to page 3.
     */
    private void next() {
        if (viewflipper.getDisplayedChild() == viewflipper.getChildCount() - 1)
            return;
        
        prevBtn.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.VISIBLE);
        if (viewflipper.getDisplayedChild() == viewflipper.getChildCount() - 2)
            nextBtn.setVisibility(View.GONE);
        
        // The flipper's animations are shared with prev() and the dot taps, so the forward pair is
        // set again on every call.
        viewflipper.setInAnimation(getActivity(), R.anim.slide_in_right);
        viewflipper.setOutAnimation(getActivity(), R.anim.slide_out_left);
        viewflipper.getInAnimation().setAnimationListener(getAnimationListener());
        viewflipper.showNext();
    }
    
    /**
     * Mirrors next(): nothing on page 0, and moving from page 1 to page 0 hides Prev.
     */
    private void prev() {
        if (viewflipper.getDisplayedChild() == 0)
            return;
        
        prevBtn.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.VISIBLE);
        if (viewflipper.getDisplayedChild() == 1)
            prevBtn.setVisibility(View.GONE);
        
        viewflipper.setInAnimation(getActivity(), R.anim.slide_in_left);
        viewflipper.setOutAnimation(getActivity(), R.anim.slide_out_right);
        viewflipper.getInAnimation().setAnimationListener(getAnimationListener());
        viewflipper.showPrevious();
    }
    
    /**
     * Each call builds a new listener. On end it clears the dot at currentViewNum and fills the
     * one for the flipper's displayed child, which is read fresh, so a multi-step dot tap ends
     * with the final page's dot filled.
     */
    public Animation.AnimationListener getAnimationListener() {
        return new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                dotsList.get(currentViewNum).setBackgroundResource(R.drawable.dot_empty);
                currentViewNum = viewflipper.getDisplayedChild();
                dotsList.get(currentViewNum).setBackgroundResource(R.drawable.dot_fill);
            }
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {}
        };
    }
}
