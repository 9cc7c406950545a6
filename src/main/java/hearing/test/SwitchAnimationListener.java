/*
 * Animator listener that runs one of three end-of-animation actions, chosen by kind and applied to
 * target. Kind 0 restarts the animator while a BalanceHeadsetFragment is not looping. Kinds 1 and
 * 2 swap an image on an EarSwitcher or MicSwitcher to match its state, then push that state to the
 * owning fragment through the switcher's listener. Only onAnimationEnd does any work.
 */
package hearing.test;

import android.animation.Animator;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.customView.EarSwitcher;
import com.evnovio.belraro.gui.customView.MicSwitcher;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import i0.o_2;

import listeners.NoiseLevelListener;


import listeners.StateChangeListener;

import ui.home.HomeFragment;

import za.s0_2;

public final class SwitchAnimationListener implements Animator.AnimatorListener {
    /**
     * Chooses the branch in onAnimationEnd: 0 for the balance fragment, 1 for the ear switcher, 2
     * for the mic switcher. Any other value does nothing.
     */
    public final int kind;
    /**
     * Its concrete type must match kind, because onAnimationEnd casts it without checking.
     */
    public final Object target;

    public SwitchAnimationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ImageView imageView;
        Resources resources;
        int drawableId;
        switch (this.kind) {
            // Calling start() from inside onAnimationEnd replays the set from leg one. Because
            // cancel() also delivers onAnimationEnd, stopping the loop requires looping to be
            // true.
            case 0:
                BalanceHeadsetFragment balanceHeadsetFragment = (BalanceHeadsetFragment) this.target;
                if (!balanceHeadsetFragment.looping) {
                    animator.start();
                    return;
                }
                return;
            case 1:
                EarSwitcher earSwitcher = (EarSwitcher) this.target;
                // The image is picked from the switcher's state after the switch animation, with
                // one resource id for true and another for false.
                if (earSwitcher.state) {
                    imageView = earSwitcher.earImage;
                    resources = earSwitcher.getResources();
                    ThreadLocal threadLocal = o_2.a;
                    drawableId = 2131231688;
                } else {
                    imageView = earSwitcher.earImage;
                    resources = earSwitcher.getResources();
                    ThreadLocal threadLocal = o_2.a;
                    drawableId = 2131231524;
                }
                imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, drawableId, null));
                // The state is forwarded only when a listener is registered; otherwise only the
                // image changes.
                callback.StateChangeListener earListener = earSwitcher.stateChangeListener;
                if (earListener != null) {
                    boolean earOn = earSwitcher.state;
                    // The listener is cast to f_2, and its fields b and c are cast to HomeFragment
                    // and TextView; any other listener type throws ClassCastException.
                    androidx.fragment.app.f_2 earCallback = (androidx.fragment.app.f_2) earListener;
                    HomeFragment homeFragment = (HomeFragment) earCallback.b;
                    TextView textView = (TextView) earCallback.c;
                    final int i = HomeFragment.INITIAL_STATE;
                    s0_2.o(homeFragment, "this$0");
                    // The effect receives the ear state first, then the label is set from one of
                    // two string resources chosen by that same state.
                    homeFragment.belraroEffect.changeEar(earOn);
                    textView.setText(homeFragment.getResources().getText(earOn ? 2131952585 : 2131952584));
                    return;
                }
                return;
            case 2:
                MicSwitcher micSwitcher = (MicSwitcher) this.target;
                if (micSwitcher.state) {
                    imageView = micSwitcher.thumb;
                    resources = micSwitcher.getResources();
                    ThreadLocal threadLocal = o_2.a;
                    drawableId = 2131231702;
                } else {
                    imageView = micSwitcher.thumb;
                    resources = micSwitcher.getResources();
                    ThreadLocal threadLocal = o_2.a;
                    drawableId = 2131231703;
                }
                imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, drawableId, null));
                // Same pattern as the ear branch, but the listener must be a NoiseLevelListener
                // whose owner is an ActiveProfileFragment.
                StateChangeListener micListener = micSwitcher.stateListener;
                if (micListener != null) {
                    boolean headsetMic = micSwitcher.state;
                    ui.home.ActiveProfileFragment activeProfileFragment = (ui.home.ActiveProfileFragment) ((NoiseLevelListener) micListener).owner;
                    final int i2 = ui.home.ActiveProfileFragment.ZERO_CODE;
                    s0_2.o(activeProfileFragment, "this$0");
                    // Each choice is reported under one event name to both YandexMetrica and
                    // FirebaseAnalytics: MAIN_MIC_HEADSET when the state is true, MAIN_MIC_DEVICE
                    // when it is false.
                    if (headsetMic) {
                        YandexMetrica.reportEvent("MAIN_MIC_HEADSET");
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                        s0_2.n(firebaseAnalytics, "getInstance(ExtApplication.getContext())");
                        firebaseAnalytics.a(null, "MAIN_MIC_HEADSET");
                    } else {
                        YandexMetrica.reportEvent("MAIN_MIC_DEVICE");
                        FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                        s0_2.n(firebaseAnalytics2, "getInstance(ExtApplication.getContext())");
                        firebaseAnalytics2.a(null, "MAIN_MIC_DEVICE");
                    }
                    // The noise suppression flag and the effect receive the same value, which
                    // keeps the two in step.
                    activeProfileFragment.noiseSuppression.micEnabled = headsetMic;
                    activeProfileFragment.belraroEffect.changeMic(headsetMic);
                    return;
                }
                return;
            // Unknown kinds are ignored, and the animator is left stopped.
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
