package click;

import android.view.View;

import hearing.test.BalanceHeadsetFragment;

/** A tap on the balance picture (kind 18) stops its animation and lets the test go on. */
public final class ClickDispatcher implements View.OnClickListener {
    public final BalanceHeadsetFragment fragment;
    public final int kind;

    public ClickDispatcher(BalanceHeadsetFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.looping = true;
        this.fragment.listener.onBalanceChecked();
    }
}
