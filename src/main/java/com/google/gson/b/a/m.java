package com.google.gson.b.a;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;

/**
 * TypeAdapters under its shrunk name: a is newFactory.
 */
public final class m {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static TypeAdapterFactory a(Class type, TypeAdapter adapter) {
        return TypeAdapters.newFactory(type, adapter);
    }
}
