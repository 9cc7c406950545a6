/*
 * Pairs an empty raw HashMap with the supplied ValueSupplier; the Context argument is never
 * stored.
 */
package app.cache;

import android.content.Context;

import java.util.HashMap;

import app.callback.ValueSupplier;

final public class CacheHolder {

    final public HashMap cache = new HashMap();

    final public ValueSupplier store;

    public CacheHolder(Context context,  ValueSupplier store) {

        this.store = store;
    }
}
