/*
 * When run, passes one of SetupFragment's views to an IntHolder's accept: the subtitle view for
 * action 0 and the title view for any other value. Both the fragment and the holder are taken from
 * the target the runnable was built with.
 */
package app.dallalin;

import refs.IntHolder;

public final class ProfileUpdateRunnable implements Runnable {
    public final int action;
    public final android.support.v4.media.f_2 target;

    public ProfileUpdateRunnable(android.support.v4.media.f_2 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        android.support.v4.media.f_2 owner = this.target;
        switch (action) {
            case 0:
                ((IntHolder) owner.b).accept(((SetupFragment) owner.d).subTitleView);
                return;
            default:
                ((IntHolder) owner.c).accept(((SetupFragment) owner.d).titleView);
                return;
        }
    }
}
