package com.facebook;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A view binding under a renamed name: a is the root, b to e its views in the order they were looked up. */
public final class e_2 {
    public final ConstraintLayout a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final int kind;

    public e_2(ConstraintLayout a, View b, View c, View d, View e, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.kind = kind;
    }
}
