package androidx.media;

import app.dallalin.DallaLinFragment;

import audio.tone.Ear;

/** A callback under its renamed name: a is the object it calls back (the hearing test's DallaLinFragment). */
public final class o_2 {
    public final Object a;

    public o_2(Object a) {
        this.a = a;
    }

    /** Keeps the level that the tone reached at the frequency index in the profile, for that ear. */
    public final void p(double level, int index, Ear ear) {
        DallaLinFragment fragment = (DallaLinFragment) a;
        (ear == Ear.LEFT ? fragment.profile.left : fragment.profile.right)[index] = level;
    }
}
