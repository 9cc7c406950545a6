/*
 * A Registry starts with a DefaultStore, a BarcodeWriter of kind 19 as its cache and an empty item
 * list. It then registers a RegistryHandler for itself on the deferred, which must be a
 * FallbackParcelable or the cast throws.
 */
package app.compat;

import app.barcode.BarcodeWriter;

import cache.Cache;

import deferred.Deferred;

import fallback.FallbackParcelable;

import java.util.ArrayList;

import store.DefaultStore;
import store.Store;

public final class Registry {
    public final ArrayList items;
    public volatile Store store;
    public volatile Cache cache;

    public Registry(Deferred deferred) {
        DefaultStore store = new DefaultStore();
        BarcodeWriter cache = new BarcodeWriter(19);
        this.store = store;
        this.items = new ArrayList();
        this.cache = cache;
        ((FallbackParcelable) deferred).addHandler(new RegistryHandler(this));
    }
}
