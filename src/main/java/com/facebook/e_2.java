package com.facebook;

/** A view binding shared by several layouts under a renamed name: a is the root, b to e the bound views
 *  in the layout's order, f the layout's kind. */
public final class e_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int f;

    public e_2(Object root, Object b, Object c, Object d, Object e, int kind) {
        this.a = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = kind;
    }
}
