package app.events;

import android.view.View;

import app.dallalin.DallaLinResultFragment;

/** The button of a fragment; kind 17 is "next" on the hearing test result, which ends the test. */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public FragmentClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((DallaLinResultFragment) this.owner).finishTest();
    }
}
