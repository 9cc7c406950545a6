/*
 * One class that plays three unrelated roles depending on its constructor, with target and flag
 * meaning something different in each. As an insets callback, it applies window insets to a view's
 * padding and margins for a BottomSheetBehavior held in target. As a like-view callback, it
 * attaches a LikeController to a LikeView. When built from a Context, it wraps a transport for
 * "PLAY_BILLING_LIBRARY" events, and flag records that setup failed. Calling a method that does
 * not match the constructor used makes the cast of target fail.
 */
package app.billing3;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.j0_2;

import com.facebook.k_2;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.events.AppBroadcastReceiver;

import i9.InsetsCallback;

import ia.TaskCallback;

import j0.InsetValues;

import r0.WindowInsetsData;

import x4.TransportHub;
import x4.TransportLogger;
import v4.TransportDestination;
import u4.EventEncoding;
import u4.LogEvent;
import u4.LogPriority;
import a3.EventTransformer;

import v1.LocalBroadcaster;

import yf.ViewUtil;

import z3.ControllerCallback;
import z3.LikeController;

public final class BillingViewHelper implements ControllerCallback, InsetsCallback {

    public Object target;
    public boolean flag;

    public BillingViewHelper(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    public BillingViewHelper(LikeView view) {
        this.target = view;
    }

    @Override // i9.InsetsCallback
    public final WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets, j0_2 initialPadding) {
        // Type 7 supplies the insets used for padding and margins; type 32 supplies the gesture
        // insets read only when flag is set.
        InsetValues systemInsets = insets.getInsets(7);
        InsetValues gestureInsets = insets.getInsets(32);
        boolean isRtl = ViewUtil.isLayoutRtl(view);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
        bottomSheetBehavior.w = systemInsets.top;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // Flags o, p and q choose which padding edges follow the insets. Padding is rebuilt from
        // initialPadding, not from current padding, so repeated calls do not pile up. For example,
        // initial left 16 with inset 24 always gives 40, never 64.
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = insets.getBottomInset();
            paddingBottom = initialPadding.d + bottomSheetBehavior.v;
        }
        if (bottomSheetBehavior.p) {
            // In RTL layouts, a and c swap sides, so they act as start and end paddings.
            paddingLeft = (isRtl ? initialPadding.c : initialPadding.a) + systemInsets.left;
        }
        if (bottomSheetBehavior.q) {
            paddingRight = (isRtl ? initialPadding.a : initialPadding.c) + systemInsets.right;
        }
        // Assumes the view's layout params are MarginLayoutParams; other types throw
        // ClassCastException here.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        boolean applyLeftMargin = bottomSheetBehavior.s;
        if (applyLeftMargin && marginLayoutParams.leftMargin != systemInsets.left) {
            marginLayoutParams.leftMargin = systemInsets.left;
            changed = true;
        }
        if (bottomSheetBehavior.t_3 && marginLayoutParams.rightMargin != systemInsets.right) {
            marginLayoutParams.rightMargin = systemInsets.right;
            changed = true;
        }
        if (bottomSheetBehavior.u) {
            int topMargin = marginLayoutParams.topMargin;
            int insetTop = systemInsets.top;
            if (topMargin != insetTop) {
                marginLayoutParams.topMargin = insetTop;
                changed = true;
            }
        }
        // Layout params are reassigned only when a margin actually changed, avoiding a needless
        // layout pass.
        if (changed) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is left as it is; the top inset is handled through w and the top margin
        // instead.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.flag) {
            bottomSheetBehavior.m = gestureInsets.bottom;
        }
        // T() runs only when v or m may have been updated.
        if (bottomSheetBehavior.o || this.flag) {
            bottomSheetBehavior.T();
        }
        return insets;
    }

    @Override // z3.ControllerCallback
    public final void onLikeViewBind(LikeController controller, k_2 error) {
        // When flag is set, the callback returns at once and leaves the view untouched, including
        // its i field.
        if (this.flag) {
            return;
        }
        Object obj = this.target;
        // A non-null controller is stored on the view, a receiver for the three
        // LikeActionController broadcasts is registered with the local broadcaster, and d() then
        // refreshes the view.
        if (controller != null) {
            error = new k_2("Cannot use LikeView. The device may not be supported.");
            LikeView likeView = (LikeView) obj;
            likeView.g = controller;
            likeView.h = new AppBroadcastReceiver(likeView);
            LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(likeView.getContext());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.facebook.sdk.LikeActionController.UPDATED");
            intentFilter.addAction("com.facebook.sdk.LikeActionController.DID_ERROR");
            intentFilter.addAction("com.facebook.sdk.LikeActionController.DID_RESET");
            broadcaster.registerReceiver(likeView.h, intentFilter);
            likeView.d();
        }
        if (error != null) {
            int r = LikeView.r;
            ((LikeView) obj).getClass();
        }
        ((LikeView) obj).i = null;
    }

    /**
     * Any Throwable while setting up the transport sets flag, and logEvent then only writes a
     * warning instead of sending.
     */
    public BillingViewHelper(Context context) {
        try {
            TransportHub.init(context);
            this.target = TransportHub.getInstance().newFactory(TransportDestination.INSTANCE).getTransport("PLAY_BILLING_LIBRARY", new EventEncoding("proto"), EventTransformer.INSTANCE);
        } catch (Throwable unused) {
            this.flag = true;
        }
    }

    /**
     * Send errors are swallowed. The early return means a warning is written only when sending
     * threw or setup had failed, and the message tells the two cases apart.
     */
    public final void logEvent(zzfz logEntry) {
        String str = "logging failed.";
        if (!this.flag) {
            try {
                ((TransportLogger) this.target).send(new LogEvent(logEntry, LogPriority.DEFAULT, null), new TaskCallback(9));
                return;
            } catch (Throwable unused) {
            }
        } else {
            str = "Skipping logging since initialization failed.";
        }
        zzb.zzj("BillingLogger", str);
    }
}
