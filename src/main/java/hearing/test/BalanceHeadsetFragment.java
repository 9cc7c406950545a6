/*
 * Shows a disabled balance view, three buttons and a small view that keeps circling a triangle
 * until looping becomes true. onAttach takes the host activity as the BalanceHeadsetListener.
 * onCreateView inflates the layout, binds the views, colours the status bar and starts a three-leg
 * animation. Its end listener, SwitchAnimationListener kind 0, starts it again each time it
 * finishes while looping is false.
 */
package hearing.test;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import app.base.PermissionFragment;

import click.ClickDispatcher;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.customView.BalanceHeadsetView;

public class BalanceHeadsetFragment extends PermissionFragment {
    public Button primaryButton;
    public Button secondaryButton;
    public Button tertiaryButton;
    public BalanceHeadsetListener listener;
    /**
     * Read by SwitchAnimationListener at every animation end; while this stays false the triangle
     * animation restarts forever.
     */
    public boolean looping = false;
    public View movingView;
    public int counter = 0;
    public BalanceHeadsetView balanceView;
    public TextView titleView;
    public TextView subtitleView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements
        // BalanceHeadsetListener.
        this.listener = (BalanceHeadsetListener) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_balance_headset, viewGroup, false);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        this.primaryButton = (Button) view.findViewById(R.id.btnTrue);
        this.secondaryButton = (Button) view.findViewById(R.id.btnFalse);
        this.tertiaryButton = (Button) view.findViewById(R.id.btnContinue);
        // Changes the status bar of the whole host window, not only this fragment's area.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorBackgroundPrimary));
        ((ViewGroup) view.findViewById(R.id.root)).setOnClickListener(new ClickDispatcher(this, 18));
        BalanceHeadsetView balanceHeadsetView = (BalanceHeadsetView) view.findViewById(R.id.balanceView);
        this.balanceView = balanceHeadsetView;
        // Both sides start at -1000 and input is then disabled, so the view is display-only on
        // this screen.
        balanceHeadsetView.setBalanceFromDb(-1000.0f, -1000.0f);
        this.balanceView.setEnabled(false);
        this.movingView = view.findViewById(R.id.temp_view1);

        // The screen width in dp picks the triangle. At 1080 px and density 2.625 the width is
        // about 411 dp, which gives the small one; at 1600 px and density 2.0 it is 800 dp, which
        // gives the large one.
        float widthPixels = getResources().getDisplayMetrics().widthPixels;
        float widthDp = widthPixels / getResources().getDisplayMetrics().density;

        // Corners of the triangle the view travels along, in dp; wider screens get a larger one
        PointF[] points = widthDp > 450.0f
                ? new PointF[]{new PointF(200.0f, 345.0f), new PointF(500.0f, 300.0f), new PointF(350.0f, 500.0f)}
                : new PointF[]{new PointF(75.0f, 145.0f), new PointF(250.0f, 120.0f), new PointF(175.0f, 250.0f)};

        // Corners are in dp and are multiplied by density because the x and y properties are pixel
        // positions. At density 2, small corner 0 becomes (150, 290) px.
        float density = getResources().getDisplayMetrics().density;
        // Each leg moves x and y together from one corner to the next. The third leg ends at
        // corner 0, where the first leg begins, so a restart has no jump.
        ObjectAnimator moveX1 = ObjectAnimator.ofFloat(this.movingView, "x", points[0].x * density, points[1].x * density);
        ObjectAnimator moveY1 = ObjectAnimator.ofFloat(this.movingView, "y", points[0].y * density, points[1].y * density);
        ObjectAnimator moveX2 = ObjectAnimator.ofFloat(this.movingView, "x", points[1].x * density, points[2].x * density);
        ObjectAnimator moveY2 = ObjectAnimator.ofFloat(this.movingView, "y", points[1].y * density, points[2].y * density);
        ObjectAnimator moveX3 = ObjectAnimator.ofFloat(this.movingView, "x", points[2].x * density, points[0].x * density);
        ObjectAnimator moveY3 = ObjectAnimator.ofFloat(this.movingView, "y", points[2].y * density, points[0].y * density);
        AnimatorSet animatorSet = new AnimatorSet();
        // The with/after chain runs the legs strictly in order: leg two starts when leg one ends,
        // and leg three when leg two ends.
        animatorSet.play(moveX1).with(moveY1);
        animatorSet.play(moveX2).with(moveY2).after(moveX1);
        animatorSet.play(moveX3).with(moveY3).after(moveX2);
        // AnimatorSet applies this duration and the interpolator to every child. Each leg
        // therefore takes 3000 ms and eases at its corners, and one loop lasts about 9 s.
        animatorSet.setDuration(3000L);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
        // Although the listener is added after start(), it still receives onAnimationEnd for this
        // run, and that end is where the restart happens.
        animatorSet.addListener(new SwitchAnimationListener(this, 0));
        return view;
    }
}
