// Stand-in for AppMetrica's CellularNetworkInfo (com.yandex.android:mobmetricalib): the cell network's details as key=value pairs.
package com.yandex.metrica.impl.interact;

public final class CellularNetworkInfo {
    public String a = "";
}
