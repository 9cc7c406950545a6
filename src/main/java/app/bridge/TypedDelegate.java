/*
 * Implements many unrelated callback interfaces in one class: each instance keeps an int kind and
 * an Object target, and the methods that use target cast it to the one type they need and delegate
 * to it. Among the callbacks only c and then read kind, each choosing between two target types;
 * the rest rely on the constructor having paired a matching target, otherwise the cast throws
 * ClassCastException. Constructors fix the kind, such as 5 for a SignInHubActivity or 12 for a
 * fresh l8.b_2 frame that setImageData fills.
 */
package app.bridge;

import a4.k_2;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.j0_2;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.common.internal.r_2;
import com.google.android.gms.common.internal.service.zai;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.firebase.components.ComponentDiscoveryService;

import app.barcode.i0_2;
import app.barcode.k0_2;
import app.barcode.n0_2;
import app.barcode.n1_2;
import app.barcode.p1_2;
import app.barcode.p3_2;
import app.barcode.w0_2;

import i9.f0_2;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import k.n_2;
import k.p_2;

import r0.d2_2;
import r0.g2_2;
import r0.u_2;

import yf.a0_2;

// One class serving many small callbacks; kind selects which one an instance stands for.
public final class TypedDelegate implements z4.b_2, com.google.android.gms.common.internal.c_2, q_2,
        com.google.android.gms.common.internal.b_2, zzv, n0_2, u_2, s0.u_2, f0_2, w8.a_2, g9.g_2, n9.a_2, n_2,
        Continuation, va.a_2 {
    /**
     * Read only by the constructor, c and then: in c, 13 selects AppBarLayout handling, and in
     * then, 25 selects the Uri branch.
     */
    public int kind;
    /**
     * Public and mutable; each use casts it without checking, so its runtime type must match the
     * callback being invoked.
     */
    public Object target;

    public TypedDelegate(final int kind) {
        super();
        this.kind = kind;
        // Only kind 12 gets a ready l8.b_2 target, which setImageData requires; any other kind
        // starts with null, so callbacks that use target throw NullPointerException unless target
        // is assigned afterwards.
        if (kind != 12) {
            this.target = null;
        } else {
            this.target = new l8.b_2();
        }
    }

    public TypedDelegate(final SignInHubActivity target) {
        super();
        this.kind = 5;
        this.target = target;
    }

    public TypedDelegate() {
        this(ComponentDiscoveryService.class, 27);
    }

    public TypedDelegate(final j5.a0_2 source) {
        this(source, 2);
    }

    public TypedDelegate(final MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 16);
    }

    public TypedDelegate(final ViewGroup viewGroup) {
        super();
        this.kind = 22;
        // Stores the group's overlay rather than the group itself.
        this.target = viewGroup.getOverlay();
    }

    public TypedDelegate(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a kind-9 instance around a status decoded from a single character by p1_2.b.
     * TextUtils.isEmpty covers null and empty input, and longer strings are rejected too; both
     * give UNINITIALIZED, so "a" is decoded but "ab" is not.
     */
    public static TypedDelegate fromChar(final String s) {
        n1_2 consentStatus;
        if (TextUtils.isEmpty(s) || s.length() > 1) {
            consentStatus = n1_2.UNINITIALIZED;
        } else {
            consentStatus = p1_2.b(s.charAt(0));
        }
        return new TypedDelegate(consentStatus, 9);
    }

    /**
     * Copies inset values into the BottomAppBar, each gated by its own flag: x0 gates E0 from
     * insets.b(), y0 gates G0 from insets.c(), z0 gates F0 from insets.d(). The incoming insets
     * are returned unchanged.
     */
    @Override
    public final g2_2 a(final View view, final g2_2 insets, final j0_2 padding) {
        final BottomAppBar bottomAppBar = (BottomAppBar) this.target;
        if (bottomAppBar.x0) {
            bottomAppBar.E0 = insets.b();
        }
        final BottomAppBar bottomAppBar2 = (BottomAppBar) this.target;
        final boolean applyLeft = bottomAppBar2.y0;
        boolean leftChanged;
        if (applyLeft) {
            // The comparison must run before the assignment below, or a change would never be
            // detected.
            leftChanged = bottomAppBar2.G0 != insets.c();
            ((BottomAppBar) this.target).G0 = insets.c();
        } else {
            leftChanged = false;
        }
        final BottomAppBar bottomAppBar3 = (BottomAppBar) this.target;
        final boolean applyRight = bottomAppBar3.z0;
        boolean rightChanged;
        if (applyRight) {
            if (bottomAppBar3.F0 == insets.d()) {
                rightChanged = false;
            } else {
                rightChanged = true;
            }
            ((BottomAppBar) this.target).F0 = insets.d();
        } else {
            rightChanged = false;
        }
        // Only a change to G0 or F0 reaches this point; a new E0 alone cancels nothing. Example:
        // G0 is 0, y0 is set and insets.c() is 24, so leftChanged is true.
        if (leftChanged || rightChanged) {
            final Animator o0 = ((BottomAppBar) this.target).o0;
            if (o0 != null) {
                o0.cancel();
            }
            final Animator n0 = ((BottomAppBar) this.target).n0;
            if (n0 != null) {
                n0.cancel();
            }
            ((BottomAppBar) this.target).F();
            ((BottomAppBar) this.target).E();
        }
        return insets;
    }

    /**
     * Calls zae on the client's service with target, then completes the task with a null result;
     * if zae throws RemoteException, setResult is skipped and the exception propagates.
     */
    @Override
    public final void accept(final Object o, final Object o2) throws RemoteException {
        ((zai) ((l7.b_2) o).getService()).zae((r_2) this.target);
        ((TaskCompletionSource) o2).setResult(null);
    }

    @Override
    public final void b(final i7.b_2 result) {
        // A b field of 0 leads to a remote service request using the client's own scopes; any
        // other value goes to the failure listener, if zzc returns one.
        if (result.b == 0) {
            final com.google.android.gms.common.internal.e_2 client =
                    (com.google.android.gms.common.internal.e_2) this.target;
            client.getRemoteService(null, client.getScopes());
            return;
        }
        if (com.google.android.gms.common.internal.e_2.zzc((com.google.android.gms.common.internal.e_2) this.target) != null) {
            com.google.android.gms.common.internal.e_2.zzc((com.google.android.gms.common.internal.e_2) this.target)
                    .onConnectionFailed(result);
        }
    }

    @Override
    public final g2_2 c(final View view, final g2_2 insets) {
        // Kind 13 expects an AppBarLayout target; every other kind is treated as a
        // ScrimInsetsFrameLayout.
        switch (this.kind) {
            case 13: {
                final AppBarLayout appBarLayout = (AppBarLayout) this.target;
                g2_2 appliedInsets;
                // Insets are kept only while the layout fits system windows, otherwise null;
                // Objects.equals treats two nulls as equal, so repeated dispatches trigger no
                // relayout.
                if (appBarLayout.getFitsSystemWindows()) {
                    appliedInsets = insets;
                } else {
                    appliedInsets = null;
                }
                if (!Objects.equals(appBarLayout.g, appliedInsets)) {
                    appBarLayout.g = appliedInsets;
                    // Drawing is enabled only when v is set and the top inset is positive; a top
                    // inset of 0 keeps willNotDraw true.
                    appBarLayout.setWillNotDraw(!(appBarLayout.v != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            }
            default: {
                final ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout) this.target;
                // The Rect is allocated on first use and reused by later calls.
                if (layout.b == null) {
                    layout.b = new Rect();
                }
                ((ScrimInsetsFrameLayout) this.target).b.set(insets.c(), insets.e(), insets.d(), insets.b());
                ((ScrimInsetsFrameLayout) this.target).e(insets);
                final View scrimView = (ScrimInsetsFrameLayout) this.target;
                final d2_2 impl = insets.a;
                // Drawing is skipped when impl.j() equals j0.c_2.e or the layout's a field is
                // null.
                scrimView.setWillNotDraw(impl.j().equals(j0.c_2.e) || ((ScrimInsetsFrameLayout) this.target).a == null);
                final View invalidatedView = (ScrimInsetsFrameLayout) this.target;
                invalidatedView.postInvalidateOnAnimation();
                // Unlike kind 13, this branch returns impl.c() rather than the insets it was
                // given.
                return impl.c();
            }
        }
    }

    /**
     * d and i both give the collapsed size, and f and h both the collapsed padding, of the
     * ExtendedFloatingActionButton target.
     */
    @Override
    public final int d() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    /**
     * When w accepts the view, it is shifted by its full width and made transparent, and true is
     * returned; otherwise nothing changes and false is returned.
     */
    @Override
    public final boolean e(final View view) {
        final SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (swipeDismissBehavior.w(view)) {
            final boolean isRtl = view.getLayoutDirection() == 1;
            final int swipeDirection = swipeDismissBehavior.d;
            // The shift is negative when d is 0 in right-to-left layout (direction 1) or 1 in
            // left-to-right. Example: width 200, d 0, left-to-right gives toLeft false and an
            // offset of +200.
            final boolean toLeft = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl;
            final int width = view.getWidth();
            int n;
            if (toLeft) {
                n = -width;
            } else {
                n = width;
            }
            view.offsetLeftAndRight(n);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public final int f() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public final void g(final String name, final int code, final Throwable error, final byte[] data, final Map values) {
        ((p3_2) this.target).p(name, code, error, data, values);
    }

    /**
     * target supplies a Context; a null package name throws NullPointerException with a fixed
     * message instead of being returned.
     */
    @Override
    public final Object get() {
        final String packageName = ((Context) ((cf.a_2) this.target).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public final int h() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public final int i() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    /**
     * Forwards the bundle to a on the target, always with the fixed strings clx and _ae.
     */
    @Override
    public final void j(final Bundle bundle, final String name) {
        ((ka.c_2) (ka.b_2) this.target).a("clx", "_ae", bundle);
    }

    /**
     * Width comes from i() and height from d(), both the collapsed size, so the params are square.
     */
    @Override
    public final ViewGroup.LayoutParams k() {
        return new ViewGroup.LayoutParams(this.i(), this.d());
    }

    @Override
    public final void l(final Typeface typeface) {
        final i9.b_2 textHelper = (i9.b_2) this.target;
        if (textHelper.m(typeface)) {
            textHelper.i(false);
        }
    }

    @Override
    public final boolean m(final p_2 menu, final MenuItem menuItem) {
        return false;
    }

    /**
     * Both message helpers need a Handler target and pass their arguments straight through.
     */
    public final Message obtainMessage(final int n, final Object o) {
        return ((Handler) this.target).obtainMessage(n, o);
    }

    public final void sendEmptyMessage(final int n) {
        ((Handler) this.target).sendEmptyMessage(n);
    }

    @Override
    public final void onConnectionFailed(final i7.b_2 result) {
        ((com.google.android.gms.common.api.internal.n_2) this.target).onConnectionFailed(result);
    }

    /**
     * A null drawable is ignored; otherwise it is handed to FloatingActionButton.b along with the
     * target button.
     */
    public final void setFabDrawable(final Drawable drawable) {
        if (drawable != null) {
            FloatingActionButton.b((FloatingActionButton) this.target, drawable);
        }
    }

    /**
     * Needs the l8.b_2 frame made by the kind-12 constructor. The buffer's capacity must be at
     * least n * i, so n 640 and i 480 need 307200. Both checks run before any field is written, so
     * a rejected call leaves the frame unchanged.
     */
    public final void setImageData(final ByteBuffer b, final int n, final int i) {
        if (b == null) {
            throw new IllegalArgumentException("Null image data supplied.");
        }
        if (b.capacity() >= n * i) {
            final l8.b_2 frame = (l8.b_2) this.target;
            frame.b = b;
            final l8.a_2 metadata = frame.a;
            metadata.a = n;
            metadata.b = i;
            return;
        }
        throw new IllegalArgumentException("Invalid image data size.");
    }

    @Override
    public final void r(final p_2 menu) {
    }

    @Override
    public final Object then(final Task task) {
        // Kind 25 expects a Uri target; every other kind expects an xa.g_2 wrapper.
        switch (this.kind) {
            case 25: {
                final Uri uri = (Uri) this.target;
                final Uri.Builder builder = uri.buildUpon();
                if (task.isSuccessful()) {
                    k_2.t(task.getResult());
                    throw null;
                }
                // On failure the exception message is logged and a Uri rebuilt from target without
                // changes is returned.
                Log.e("GenericIdpActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
                return builder.build();
            }
            default:
                final xa.g_2 wrapper = (xa.g_2) this.target;
                String token;
                // A failed task does not fail the call: after a0_2.q receives the exception, the
                // error is logged and the literal NO_RECAPTCHA is passed to h0 in place of a
                // token.
                if (task.isSuccessful()) {
                    token = (String) task.getResult();
                } else {
                    final Exception exception = task.getException();
                    a0_2.q(exception);
                    // The 50 added to the message length only sizes the StringBuilder's initial
                    // buffer.
                    Log.e("RecaptchaCallWrapper", new StringBuilder(50 + String.valueOf(exception.getMessage()).length()).append("Failed to get Recaptcha token, error - ").append(exception.getMessage()).append("\n\n Failing open with a fake token.").toString());
                    token = "NO_RECAPTCHA";
                }
                return wrapper.h0(token);
        }
    }

    /**
     * Picks a log channel from target.zzj() by level and two flags, then calls the logger overload
     * that matches the argument count.
     */
    @Override
    public final void zza(final zzs level, final String s, final List list, final boolean firstFlag, final boolean secondFlag) {
        k0_2 log;
        switch (level) {
            case DEBUG:
                log = ((w0_2) this.target).zzj().m;
                break;
            case ERROR: {
                final i0_2 logs = ((w0_2) this.target).zzj();
                // firstFlag wins; otherwise secondFlag false picks h and true picks f. Example:
                // ERROR with firstFlag false and secondFlag true logs to f. WARN uses the same
                // order over j, k and i.
                if (firstFlag) {
                    log = logs.g;
                } else if (!secondFlag) {
                    log = logs.h;
                } else {
                    log = logs.f;
                }
                break;
            }
            case WARN: {
                final i0_2 logs = ((w0_2) this.target).zzj();
                if (firstFlag) {
                    log = logs.j;
                } else if (!secondFlag) {
                    log = logs.k;
                } else {
                    log = logs.i;
                }
                break;
            }
            case VERBOSE:
                log = ((w0_2) this.target).zzj().n;
                break;
            // Any other level uses l, and the flags are not consulted.
            default:
                log = ((w0_2) this.target).zzj().l;
                break;
        }
        // One, two or three arguments go to c, d or e; any other count, including zero or more
        // than three, logs s alone through b.
        final int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    log.b(s);
                    return;
                }
                log.e(s, list.get(0), list.get(1), list.get(2));
                return;
            } else {
                log.d(s, list.get(0), list.get(1));
            }
        } else {
            log.c(s, list.get(0));
        }
    }
}
