// Stand-in for an AppMetrica internal (com.yandex.android:mobmetricalib): the network details, with the cell's.
package com.yandex.metrica.impl.ob;

public final class sx {
    private final sm cell;

    public sx(sm cell) {
        this.cell = cell;
    }

    public sm b() {
        return cell;
    }
}
