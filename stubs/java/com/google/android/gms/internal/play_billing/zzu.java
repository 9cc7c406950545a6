// Stand-in for Play Billing's internal immutable list (com.android.billingclient:billing), under its shrunk name.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class zzu<E> extends AbstractList<E> {
    private final List<E> items;

    private zzu(List<E> items) {
        this.items = items;
    }

    /** The empty list. */
    public static <E> zzu<E> zzk() {
        return new zzu<>(new ArrayList<>());
    }

    /** An unchangeable copy of the given list. */
    public static <E> zzu<E> zzj(List<E> list) {
        return new zzu<>(new ArrayList<>(list));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
