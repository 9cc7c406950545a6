// Stand-in for an AppMetrica internal (com.yandex.android:mobmetricalib): told the cell network's details.
package com.yandex.metrica.impl.ob;

public interface sy {
    void a(sx details);
}
